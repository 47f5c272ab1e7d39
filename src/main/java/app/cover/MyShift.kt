/*
 * Pairs a header string with the single Shift it introduces.
 */
package app.cover

data class MyShift(
    val header: String,
    val shift: Shift,
)
