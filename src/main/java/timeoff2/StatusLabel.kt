/*
 * Holds a status's display text and colour, either of which may be null.
 */
package timeoff2

data class StatusLabel(
    val text: String?,
    val color: String?

)
