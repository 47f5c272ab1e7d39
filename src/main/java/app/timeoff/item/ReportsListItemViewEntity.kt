/*
 * Carries one report row's title, value and optional sub-value, which defaults to null.
 */
package app.timeoff.item

data class ReportsListItemViewEntity(val title: String, val value: String, val subValue: String? = null)
