/*
 * Holds a member's uid and name; only code in the same module can construct it.
 */
package app.models

data class AttoMemberViewEntity internal constructor(
  val uid: String,
  val name: String
)
