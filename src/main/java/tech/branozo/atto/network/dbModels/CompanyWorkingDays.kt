/*
 * Holds a company's working-day flags, filled by Gson from lowercase day-name JSON keys; because
 * every parameter has a default, days missing from the JSON stay Monday to Friday true and
 * Saturday and Sunday false.
 */
package tech.branozo.atto.network.dbModels

import com.google.gson.annotations.SerializedName

data class CompanyWorkingDays(
    var id: Int = 0,

    @SerializedName("sunday")
    var isSunday: Boolean = false,

    @SerializedName("saturday")
    var isSaturday: Boolean = false,

    @SerializedName("tuesday")
    var isTuesday: Boolean = true,

    @SerializedName("wednesday")
    var isWednesday: Boolean = true,

    @SerializedName("thursday")
    var isThursday: Boolean = true,

    @SerializedName("friday")
    var isFriday: Boolean = true,

    @SerializedName("monday")
    var isMonday: Boolean = true
)
