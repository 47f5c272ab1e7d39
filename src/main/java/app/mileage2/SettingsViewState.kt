/*
 * Models the states of the mileage settings screen: idle, an error message, a save-button toggle,
 * and an activation or settings screen that each carry the view entity.
 */
package app.mileage2

sealed class SettingsViewState {

    object Idle : SettingsViewState()

    data class Error(
        val errorMessage: String,
    ) : SettingsViewState()

    data class EnableSaveButton(
        val shouldEnable: Boolean,
    ) : SettingsViewState()

    data class Activation(
        val viewEntity: MileageTrackingSettingsViewEntity,
    ) : SettingsViewState()

    data class Settings(
        val viewEntity: MileageTrackingSettingsViewEntity,
    ) : SettingsViewState()
}
