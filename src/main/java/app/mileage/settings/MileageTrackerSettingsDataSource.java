package app.mileage.settings;

import kotlin.coroutines.Continuation;

/**
 * get returns synchronously. save suspends, with the Continuation last.
 */
public interface MileageTrackerSettingsDataSource {
    MileageTrackerSettingsEntity get();

    Object save(MileageTrackerSettingsEntity settings, Continuation continuation);
}
