/*
 * Gson target for a JSON object's three role flags.
 */
package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName

/**
 * Boolean? lets a missing key read as null rather than false.
 */
data class ManageEntries(@SerializedName("manager")
                         val manager: Boolean? = null,
                         @SerializedName("admin")
                         val admin: Boolean? = null,
                         @SerializedName("employee")
                         val employee: Boolean? = null)
