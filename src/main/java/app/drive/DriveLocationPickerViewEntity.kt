/*
 * Holds one picker state: start and end names, latitude/longitude string pairs, and times.
 */
package app.drive

data class DriveLocationPickerViewEntity(
        val startLocation: String?,
        val endLocation: String?,
        val startPoint: List<String>,
        val endPoint: List<String>,
        val startTime: String?,
        val endTime: String?
)
