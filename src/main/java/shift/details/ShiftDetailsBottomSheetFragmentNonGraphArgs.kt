package shift.details

import java.io.Serializable

/**
 * Arguments of the shift details bottom sheet that are not part of the nav graph.
 *
 * @property shiftId The shift ID.
 * @property isFromResolvingConflicts Whether the details screen is opened from resolving conflicts
 *   or not.
 * @property isRequest Whether the selected shift is a request or not.
 */
data class ShiftDetailsBottomSheetFragmentNonGraphArgs(
  val shiftId: String,
  val isFromResolvingConflicts: Boolean,
  val isRequest: Boolean?
) : Serializable {

  /**
   * The empty companion object lets other code declare extension members on it, such as factory
   * helpers called on the class name.
   */
  companion object
}
