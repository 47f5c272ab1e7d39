/*
 * Keeps one Glide options object, shared by all callers, that center-crops each loaded image.
 */
package image

import com.bumptech.glide.request.RequestOptions

/** The image options of an attachment thumbnail. */
object CalendarColors {
    val requestOptions = RequestOptions().centerCrop()
}
