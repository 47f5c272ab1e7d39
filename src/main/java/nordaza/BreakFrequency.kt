/*
 * Only id 0 reads as ONCE_DAILY; null and every other id, such as 5, fall to CUSTOM.
 */
package nordaza

/** How often a break applies: once a day (frequency 0, no interval) or every given interval (frequency 1). */
enum class BreakFrequency(val id: Int) {
    ONCE_DAILY(0),
    CUSTOM(1);

    companion object {
        fun fromId(id: Int?): BreakFrequency = if (id == ONCE_DAILY.id) ONCE_DAILY else CUSTOM
    }
}
