package app.domain.usecase

import app.mileage.settings.MileageTrackerDataSource

class RefreshDataUseCase(private val repository: MileageTrackerDataSource) {
    /**
     * Suspends until the fetch finishes; exceptions from it reach the caller.
     */
    suspend fun refresh() {
        repository.fetchSettings()
    }

    /** The same fetch, as the main screen's sync calls it. */
    suspend fun execute() = refresh()
}
