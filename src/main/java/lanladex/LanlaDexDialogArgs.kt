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
    companion object
}
