/*
 * Ten shift item kinds, each with a unique code from 0 to 9 that findByCode maps back to its
 * entry.
 */
package app.dashboard2

enum class ShiftItemType(val code: Int) {
    TIME_OFF(0),
    NO_SHIFT(1),
    START_SHIFT(2),
    SHIFT_ON_THE_CLOCK(3),
    SHIFT_ON_BREAK(4),
    SHIFT_CLOCKED_OUT(5),
    CURRENT_STATUS_NOT_ACTIVE(6),
    CURRENT_STATUS_ON_THE_CLOCK(7),
    CURRENT_STATUS_ON_BREAK(8),
    CURRENT_STATUS_CLOCKED_OUT(9);

    /**
     * For example, findByCode(4) returns SHIFT_ON_BREAK.
     */
    companion object Lookup {
        // Throws NoSuchElementException when no entry has the given code
        fun findByCode(code: Int): ShiftItemType = entries.first { it.code == code }
    }
}
