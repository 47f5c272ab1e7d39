/*
 * Settings entry pairing an Int icon and a name with a SetupStep and an optional roleId.
 */
package app.models

data class SettingsItem(
  val icon: Int,
  val name: String,
  val type: SetupStep,
  val roleId: Int? = null
)
