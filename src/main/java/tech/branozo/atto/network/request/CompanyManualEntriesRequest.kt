/*
 * Request body holding the company's manual-entry switch and one flag per role, each nullable and
 * settable after construction.
 */
package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName

data class CompanyManualEntriesRequest(

    @SerializedName("allow_manual_entries")
    var allowManualEntries: Boolean? = null,

    @SerializedName("admin")
    var admin: Boolean? = null,

    @SerializedName("manager")
    var manager: Boolean? = null,

    @SerializedName("employee")
    var employee: Boolean? = null
)
