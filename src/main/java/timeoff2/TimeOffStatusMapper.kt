/*
 * Converts raw status strings to a fixed set of states and back, and gives each state a translated
 * label. parse matches without regard to case and falls back to UNKNOWN. getKey returns the
 * lowercase key that parse accepts, so parse(getKey(s)) returns s for every state, with UNKNOWN
 * mapping to and from "".
 */
package timeoff2

import app.config.LocalizedLabels
import app.res.ResourceIds2

enum class TimeOffStatusMapper {
    APPROVED,
    PENDING,
    EXPIRED,
    REJECTED,
    UNKNOWN;

    companion object {
        fun parse(value: String?): TimeOffStatusMapper {
            // "APPROVED" gives APPROVED. Null, or a near match such as "approved " with a trailing
            // space, gives UNKNOWN.
            return when (value?.lowercase()) {
                "approved" -> APPROVED
                "pending" -> PENDING
                "expired" -> EXPIRED
                "rejected" -> REJECTED
                else -> UNKNOWN
            }
        }

        /**
         * UNKNOWN gets an empty label, and each other state is looked up by resource id through
         * LocalizedLabels.
         */
        fun TimeOffStatusMapper.getLabel(): String {
            return when (this) {
                APPROVED -> LocalizedLabels.instance.translateId(ResourceIds2.status_approved)
                PENDING -> LocalizedLabels.instance.translateId(ResourceIds2.status_pending)
                EXPIRED -> LocalizedLabels.instance.translateId(ResourceIds2.status_expired)
                REJECTED -> LocalizedLabels.instance.translateId(ResourceIds2.status_rejected)
                UNKNOWN -> ""
            }
        }
        /**
         * label and nameOf both return the raw key, not translated text. Only displayNameOf
         * returns the translated label.
         */
        fun label(status: TimeOffStatusMapper): String = status.getKey()
        fun nameOf(status: TimeOffStatusMapper): String = status.getKey()
        fun displayNameOf(status: TimeOffStatusMapper): String = status.getLabel()

        fun TimeOffStatusMapper.getKey(): String {
            return when (this) {
                APPROVED -> "approved"
                PENDING -> "pending"
                EXPIRED -> "expired"
                REJECTED -> "rejected"
                UNKNOWN -> ""
            }
        }
    }
}
