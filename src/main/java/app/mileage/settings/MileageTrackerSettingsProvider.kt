/*
 * Ties the data source's fetch to the retrying fetch.
 */
package app.mileage.settings

/**
 * The mileage settings as the app reads them, with the fetch that retries until the company is
 * known; the main screen's sync fetches through [fetchSettings].
 */
interface MileageTrackerSettingsProvider : MileageTrackerDataSource {
    suspend fun fetchSettingsWithRetry()

    /**
     * Every fetchSettings call goes through the retry and returns Unit as Any?.
     */
    override suspend fun fetchSettings(): Any? = fetchSettingsWithRetry()
}
