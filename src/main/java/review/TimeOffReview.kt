/*
 * Names the three decisions a time-off review can make: approve, reject or cancel.
 */
package review

/** Reviewing a time-off request: which decision the review screen offers. */
class TimeOffReview {
    enum class ReviewType { APPROVE, REJECT, CANCEL }
}
