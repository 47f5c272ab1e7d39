/*
 * Ties break ids to translated labels. fromId treats any unknown id, such as 0 or 3, as PAID.
 */
package nordaza

import app.config.LocalizedLabels

/** Break types as stored on a break: 2 is unpaid, any other id is paid. */
enum class BreakType(val id: Int, private val labelKey: String) {
    PAID(1, "paid"),
    UNPAID(2, "unpaid");

    /**
     * Translated on each read. A missing translation appears as an empty string in
     * displayedValues.
     */
    val label: String?
        get() = LocalizedLabels.translate(labelKey)

    companion object {
        fun fromId(id: Int): BreakType = if (id == UNPAID.id) UNPAID else PAID

        /** The labels in id order, for a picker running from the first id to the last. */
        fun displayedValues(): Array<String> = entries.map { it.label.orEmpty() }.toTypedArray()
    }
}
