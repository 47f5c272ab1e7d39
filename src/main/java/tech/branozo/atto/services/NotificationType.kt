/*
 * Maps notification type strings to an enum whose constants each carry the exact string they
 * match, so callers can branch on a typed value instead of raw text.
 */
package tech.branozo.atto.services

enum class NotificationType(val label: String) {
    SYNC("sync"),
    LOGOUT("logout"),
    CHAT("chat"),
    SUBSCRIBED("subscribed"),
    /**
     * The five SCHEDULE_SHIFT_ constants use labels without the SCHEDULE_ prefix.
     */
    SCHEDULE_SHIFT_PUBLISHED("SHIFT_PUBLISHED"),
    SCHEDULE_SHIFT_UPDATED("SHIFT_UPDATED"),
    SCHEDULE_SHIFT_DELETED("SHIFT_DELETED"),
    SCHEDULE_SHIFT_DROPPED("SHIFT_DROPPED"),
    SCHEDULE_SHIFT_REPLACED("SHIFT_REPLACED"),
    SCHEDULE_PUBLISHED("SCHEDULE_PUBLISHED"),
    REQUEST_RECEIVED("REQUEST_RECEIVED"),
    REQUEST_APPROVED("REQUEST_APPROVED"),
    REQUEST_REJECTED("REQUEST_REJECTED"),
    APPROVED_REQUEST_CANCELED("APPROVED_REQUEST_CANCELED"),
    SHIFT_TRADE_REQUEST_RECEIVED("SHIFT_TRADE_REQUEST_RECEIVED"),
    SHIFT_TRADE_REQUEST_ACCEPTED("SHIFT_TRADE_REQUEST_ACCEPTED"),
    SHIFT_TRADE_REQUEST_DECLINED("SHIFT_TRADE_REQUEST_DECLINED"),
    SHIFT_COVER_REQUEST_RECEIVED("SHIFT_COVER_REQUEST_RECEIVED"),
    SHIFT_COVER_REQUEST_ACCEPTED("SHIFT_COVER_REQUEST_ACCEPTED"),
    SHIFT_COVER_REQUEST_DECLINED("SHIFT_COVER_REQUEST_DECLINED");

    companion object {
        /**
         * Exact, case-sensitive match on label: "SHIFT_PUBLISHED" gives SCHEDULE_SHIFT_PUBLISHED,
         * while "SCHEDULE_SHIFT_PUBLISHED", "Sync" or null give null.
         */
        fun fromValue(value: String?): NotificationType? =
            entries.find { it.label == value }
    }
}
