/*
 * Picks the Settings state when automatic mileage tracking is on, and the Activation state
 * otherwise.
 */
package app.mileage2

object SettingsViewStateFactory {

    fun toViewState(viewEntity: MileageTrackingSettingsViewEntity): SettingsViewState {
        return if (viewEntity.automaticMileageTracking) {
            SettingsViewState.Settings(viewEntity)
        } else {
            SettingsViewState.Activation(viewEntity)
        }
    }
}
