/*
 * One timed entry with a type, time text, name and optional address.
 */
package tech.branozo.atto.network.models

data class SessionTime(
        val type : Int,
        val time: String,
        val name: String,
        val address: String?
)
