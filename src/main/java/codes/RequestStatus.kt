package codes

/**
 * Enumeration representing different statuses of a request.
 */
enum class RequestStatus(val code: Int) {

    /**
     * Request is pending approval.
     */
    PENDING(0),

    /**
     * Request has been approved.
     */
    APPROVED(1),

    /**
     * Request has been declined.
     */
    DECLINED(2),

    /**
     * Request has expired.
     */
    EXPIRED(3),

    /**
     * Unknown status.
     */
    UNKNOWN(-1);
    
    companion object {
        /**
         * Converts an integer code to its corresponding [RequestStatus].
         *
         * @param code The integer code to convert.
         * @return The corresponding [RequestStatus] or null if no matching status is found.
         */
        fun fromCode(code: Int): RequestStatus? {
            // Returns null for a code with no match, while IconType and ItemType throw. UNKNOWN
            // comes back only for code -1.
            return entries.firstOrNull() { it.code == code }
        }
    }
}
