/*
 * Maps integer codes to request marker kinds.
 */
package app.shift.kinds

enum class RequestMarker(val code: Int) {
    NONE(0),
    ARROW(1),
    TICK(2),
    REQUEST(3),
    RADIO(4),
    UNKNOWN(-1);

    companion object Lookup {
        /**
         * Unmatched codes, such as 7, throw NoSuchElementException.
         */
        fun fromCode(code: Int) = entries.first { it.code == code }
    }

}
