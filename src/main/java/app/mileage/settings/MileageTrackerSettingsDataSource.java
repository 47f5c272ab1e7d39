package app.mileage.settings;

import kotlin.coroutines.Continuation;

/**
 * get returns synchronously. saveSettings suspends, with the Continuation last.
 */
public interface MileageTrackerSettingsDataSource {
    MileageTrackerSettingsEntity get();

    Object saveSettings(MileageTrackerSettingsEntity settings, Continuation continuation);
}
