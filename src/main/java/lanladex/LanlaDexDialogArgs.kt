package lanladex

import java.io.Serializable

/**
 * Serializable, so an instance can travel in a Bundle.
 */
data class LanlaDexDialogArgs(
    val driveId: String,
    val itemPosition: Int,
    val currentUserName: String
) : Serializable {
    /** What the dialog hands back when the drive is deleted: the row's position in the list. */
    val deleteId: String get() = itemPosition.toString()

    companion object
}
