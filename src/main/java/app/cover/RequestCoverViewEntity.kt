/*
 * Combines one MyShift and one AvailableCovers into a single value.
 */
package app.cover

data class RequestCoverViewEntity(
    val myShift: MyShift,
    val availableCovers: AvailableCovers,
)
