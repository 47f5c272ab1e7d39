/*
 * Serializable wrapper for an optional NordaZaViewEntity, null by default.
 */
package syvator.ui

import nordaza.NordaZaViewEntity
import java.io.Serializable

data class SyvaTorFragmentArgs(
    val nordaZaViewEntity: NordaZaViewEntity? = null
) : Serializable {
    companion object
}
