package codes

/**
 * Enumeration representing different item types.
 */
enum class ItemType(val code: Int) {

    /**
     * Shift item.
     */
    SHIFT(0),

    /**
     * Flat shift item.
     */
    SHIFT_FLAT(1),

    /**
     * Cover item.
     */
    COVER(2),

    /**
     * Selectable cover item.
     */
    COVER_SELECTABLE(3),

    /**
     * Request item.
     */
    REQUEST(4),

    /**
     * Flat request item.
     */
    REQUEST_FLAT(5),

    /**
     * Unknown item type.
     */
    UNKNOWN(-1);
        
    companion object {
        /**
         * Converts an integer code to its corresponding [ItemType].
         *
         * @param code The integer code to convert.
         * @return The corresponding [ItemType].
         * @throws NoSuchElementException if no matching item type is found.
         */
        fun fromCode(code: Int): ItemType {
            // Throws NoSuchElementException for a code with no match instead of returning UNKNOWN.
            // UNKNOWN is returned only when the code is -1.
            return entries.first { it.code == code }
        }
    }
}
