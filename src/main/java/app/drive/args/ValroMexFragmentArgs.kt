/*
 * Serializable data holder for an optional user UID, null by default.
 */
package app.drive.args

import java.io.Serializable

/**
 * Args for ValroMexFragment.
 */
data class ValroMexFragmentArgs @JvmOverloads constructor(
    val userUID: String? = null
) : Serializable {
    companion object
}
