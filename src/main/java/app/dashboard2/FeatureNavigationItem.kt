/*
 * Pairs a navigation title with its ClickAction listener.
 */
package app.dashboard2

import callbacks.ClickAction

data class FeatureNavigationItem(
    val title: String,
    val clickListener: ClickAction
)
