/*
 * Holds an icon as an Int plus title and description text.
 */
package tech.branozo.atto.network.models

data class WhatsNewData (
        val icon: Int,
        val title: String,
        val description: String
)
