/*
 * Pairs an option id and name with a mutable selection flag that also takes part in equality.
 */
package signup

data class SignUpSelectableOptions(
  val id: String,
  val name: String,
  var isSelected: Boolean
)
