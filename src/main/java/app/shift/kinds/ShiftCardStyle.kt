/*
 * Maps integer codes to shift card styles.
 */
package app.shift.kinds

enum class ShiftCardStyle(val code: Int) {
    SHIFT(0),
    SHIFT_FLAT(1),
    SHIFT_SELECTABLE(2),
    REQUEST(3),
    REQUEST_FLAT(4),
    UNKNOWN(-1);

    companion object Lookup {
        /**
         * Unmatched codes, such as 5, throw NoSuchElementException.
         */
        fun fromCode(code: Int) = entries.first { it.code == code }
    }
}
