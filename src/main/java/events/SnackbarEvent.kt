/*
 * Carries what a snackbar shows; duration defaults to 0, and isError is simply the opposite of
 * success.
 */
package events

/**
 * Posted on the app's event bus to show a snackbar: [success] picks the success (info) or the
 * error look, [title] is the first line, [description] the optional second one.
 */
class SnackbarEvent(
    val success: Boolean,
    val title: String,
    val description: String? = null,
    val duration: Int = 0
) {
    val isError: Boolean get() = !success
}
