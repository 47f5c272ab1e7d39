/*
 * Kinds of entry a schedule conflict can hit: a shift, a time-off request or a classic time-off
 * entry.
 */
package scheduling

/** What a scheduling conflict collides with: another shift or a time-off (request or classic entry). */
enum class ConflictType {
    SHIFT,
    TIME_OFF_REQUEST,
    TIME_OFF_CLASSIC
}
