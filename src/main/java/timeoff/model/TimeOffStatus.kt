/*
 * Converts time-off statuses to and from lowercase API strings and to capitalized display labels.
 */
package timeoff.model

enum class TimeOffStatus {
    APPROVED,
    PENDING,
    REJECTED,
    EXPIRED;

    companion object {
        /** The status as the API names it. */
        fun toApiValue(status: TimeOffStatus): String = status.name.lowercase()

        /**
         * Matching ignores case, and null or unknown text falls back to PENDING, so "APPROVED"
         * gives APPROVED and "foo" gives PENDING.
         */
        fun fromString(value: String?): TimeOffStatus =
            when (value?.lowercase()) {
                "approved" -> APPROVED
                "pending" -> PENDING
                "rejected" -> REJECTED
                "expired" -> EXPIRED
                else -> PENDING
            }

        fun TimeOffStatus.toLabel(): String = when (this) {
            APPROVED -> "Approved"
            PENDING -> "Pending"
            REJECTED -> "Rejected"
            EXPIRED -> "Expired"
        }
    }
}
