/*
 * Reads the mileage tracker settings from the data source without suspending; getFilterOptions,
 * invoke and execute all return repository.getSettings() unchanged.
 */
package app.domain.usecase

import app.mileage.settings.MileageTrackerDataSource
import app.mileage.settings.MileageTrackerSettingsEntity

class GetMileageTrackerSettingsEntityUseCase(private val repository: MileageTrackerDataSource) {
    fun getFilterOptions(): MileageTrackerSettingsEntity {
        return repository.getSettings()
    }

    /** The same read, as the mileage tracking state calls it. */
    operator fun invoke(): MileageTrackerSettingsEntity = getFilterOptions()
    fun execute(): MileageTrackerSettingsEntity = getFilterOptions()
}
