/*
 * Maps integer codes to request statuses.
 */
package app.shift.kinds

enum class RequestStatus(val code: Int) {
    PENDING(0),
    APPROVED(1),
    DECLINED(2),
    EXPIRED(3),
    UNKNOWN(-1);

    companion object Lookup {
        /**
         * Returns null for unmatched codes such as 9.
         */
        fun fromCode(code: Int) = entries.firstOrNull { it.code == code }
    }
}
