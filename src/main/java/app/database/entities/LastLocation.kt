/*
 * One location fix for a time sheet: coordinates, time, type and accuracy.
 */
package app.database.entities

data class LastLocation (
    val id: Int,
    val timeSheetId: String,
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    val type: Int,
    val accuracy: Float
)
