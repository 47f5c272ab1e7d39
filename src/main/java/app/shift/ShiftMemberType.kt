/*
 * Kinds of shift member, each tied to an integer code for lookup.
 */
package app.shift

enum class ShiftMemberType(val code: Int) {
    OPEN(0),
    MEMBER(1),
    YOU(2),
    DRAFT(3),
    MINE(4);
    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given code.
         */
        fun fromCode(code: Int) = entries.first { it.code == code }
    }
}
