package codes

/**
 * Enumeration representing different icon types.
 */
enum class IconType(val code: Int) {

    /**
     * No icon.
     */
    NONE(0),

    /**
     * Arrow icon.
     */
    ARROW(1),

    /**
     * Tick/checkmark icon.
     */
    TICK(2),

    /**
     * Request icon.
     */
    REQUEST(3),

    /**
     * Radio button icon.
     */
    RADIO(4),

    /**
     * Unknown icon type.
     */
    UNKNOWN(-1);
    
    companion object {
        /**
         * Converts an integer code to its corresponding [IconType].
         *
         * @param code The integer code to convert.
         * @return The corresponding [IconType].
         * @throws NoSuchElementException if no matching icon type is found.
         */
        fun fromCode(code: Int): IconType {
            // Throws NoSuchElementException for a code with no match instead of returning UNKNOWN.
            // UNKNOWN comes back only for code -1.
            return entries.first { it.code == code }
        }
    }
}
