/*
 * Contract that returns mileage tracker settings directly, plus a suspending fetchSettings call.
 */
package app.mileage.settings;

import kotlin.coroutines.Continuation;

public interface MileageTrackerDataSource {
    MileageTrackerSettingsEntity getSettings();
    Object fetchSettings(Continuation continuation);
}
