package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * memberId and departmentId are optional, but the from and to range bounds are always required
 * strings.
 */
data class DownloadReportRequest(
    @c_2("member_id")
    val memberId: Int? = null,

    @c_2("department_id")
    val departmentId: Int? = null,

    @c_2("from")
    val from: String,

    @c_2("to")
    val to: String,

    )
