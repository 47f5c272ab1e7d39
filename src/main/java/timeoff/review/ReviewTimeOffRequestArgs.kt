/*
 * Serializable, so it can travel in a fragment argument Bundle.
 */
package timeoff.review

import java.io.Serializable

/** What the review sheet does with its note: approve, reject or cancel the request. */
data class ReviewTimeOffRequestArgs(val action: Action) : Serializable {
    enum class Action { APPROVE, REJECT, CANCEL }
}
