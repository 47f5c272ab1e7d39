/*
 * Sealed, so a when over list rows must handle exactly day headers and drive rows; both are data
 * classes with value equality.
 */
package drive

/** A row of a member's drives list: a day's header, or one drive of that day. */
sealed interface DrivesViewEntity {
    data class Header(val driveDate: String, val driveMileageAndCost: String) : DrivesViewEntity
    data class DriveItem(val id: String, val driveHeader: String, val startLocation: String, val endLocation: String) : DrivesViewEntity
}
