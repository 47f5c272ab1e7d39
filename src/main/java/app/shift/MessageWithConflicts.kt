/*
 * Pairs a non-null message with optional publish-shift conflict details.
 */
package app.shift

data class MessageWithConflicts(
    val message: String,
    val publishShiftErrors: PublishShiftError?
)
