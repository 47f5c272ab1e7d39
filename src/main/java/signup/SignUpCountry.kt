/*
 * Describes a dial-code country; lastPrimaryItem is false unless set.
 */
package signup

data class SignUpCountry(
  val id: Int,
  val name: String,
  val prefix: String,
  val flagEmoji: String,
  val lastPrimaryItem: Boolean = false,
  val isoCode : String
)
