/*
 * Option with an id of any type, a display name and an optional airbridgeId.
 */
package app.models

data class CreateAccountOption internal constructor(
  val id: Any,
  val name: String,
  val airbridgeId: String = ""
)
