/*
 * Name and description are fixed, while status and selected are mutable vars.
 */
package tech.branozo.atto.network.models

data class Member(
        val name: String,
        val description: String,
        var status: Int,
        var selected: Boolean
)
