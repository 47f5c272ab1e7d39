/*
 * Report download filter: a required from and to range as strings, optionally narrowed by member
 * or department id, both defaulting to null.
 */
package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName

data class DownloadReportRequest(
    @SerializedName("member_id")
    val memberId: Int? = null,

    @SerializedName("department_id")
    val departmentId: Int? = null,

    @SerializedName("from")
    val from: String,

    @SerializedName("to")
    val to: String,

    )
