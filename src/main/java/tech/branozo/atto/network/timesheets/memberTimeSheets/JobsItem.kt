/*
 * Gson model of a job item, holding a name, an integer id and a time string.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

data class JobsItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("time")
    val time: String = ""
)
