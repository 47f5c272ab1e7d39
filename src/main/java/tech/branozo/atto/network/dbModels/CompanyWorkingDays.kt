package tech.branozo.atto.network.dbModels

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Days absent from the JSON fall back to these defaults: Monday through Friday set, Saturday and
 * Sunday cleared. Keys match the lowercase day names.
 */
data class CompanyWorkingDays(
    var id: Int = 0,

    @JsonFieldName("sunday")
    var isSunday: Boolean = false,

    @JsonFieldName("saturday")
    var isSaturday: Boolean = false,

    @JsonFieldName("tuesday")
    var isTuesday: Boolean = true,

    @JsonFieldName("wednesday")
    var isWednesday: Boolean = true,

    @JsonFieldName("thursday")
    var isThursday: Boolean = true,

    @JsonFieldName("friday")
    var isFriday: Boolean = true,

    @JsonFieldName("monday")
    var isMonday: Boolean = true
)
