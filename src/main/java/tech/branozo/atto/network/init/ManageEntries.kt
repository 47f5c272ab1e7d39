package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName as c_2

/**
 * Role flags; each is nullable, so an absent key is null, distinct from false.
 */
data class ManageEntries(@c_2("manager")
                         val manager: Boolean? = null,
                         @c_2("admin")
                         val admin: Boolean? = null,
                         @c_2("employee")
                         val employee: Boolean? = null)
