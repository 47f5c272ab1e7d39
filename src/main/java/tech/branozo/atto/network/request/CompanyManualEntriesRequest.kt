package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each flag is nullable with a null default, so any flag left unset stays null rather than false.
 */
data class CompanyManualEntriesRequest(

    @c_2("allow_manual_entries")
    var allowManualEntries: Boolean? = null,

    @c_2("admin")
    var admin: Boolean? = null,

    @c_2("manager")
    var manager: Boolean? = null,

    @c_2("employee")
    var employee: Boolean? = null
)
