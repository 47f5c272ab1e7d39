/*
 * Loads mileage-tracker settings from the remote API for the locally stored company and caches
 * them through the data source. The currency symbol is resolved from local company data and passed
 * to both mappers. Every remote path follows the same order: call the service, map the body, then
 * save the entity to the data source. getSettings only reads that cache, so it reflects the last
 * successful fetch, observe or update.
 */
package app.mileage.settings

import app.common.resource.Resource
import app.dao.CompanyRepository
import logging.Logger
import app.mileage.mapper.MileageTrackerSettingsMapper
import app.mileage.mapper.MileageTrackingSettingsViewMapper
import app.mileage2.MileageTrackingSettingsViewEntity
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.branozo.atto.ui.settings.mileageTracker.data.UpdateMileageTrackerSettingsBody

class MileageTrackerSettingsRepository(
    private val service: MileageTrackerApi,
    private val localCompanyRepository: CompanyRepository,
    private val dataSource: MileageTrackerSettingsDataSource
) : MileageTrackerSettingsProvider{

    private fun fetchCompanyId(): Int? = localCompanyRepository.getCompany()?.id

    /**
     * Matches the company settings' currencyId against the stored currency list; returns null when
     * the settings are missing or no currency has that id.
     */
    private fun fetchCurrencySymbol(): String? {
        val currencies = localCompanyRepository.getCurrencies()
        val currencyId = localCompanyRepository.getCompanySettings()?.currencyId
        return currencies.find { it.id == currencyId }?.symbol
    }

    /**
     * Mutates the stored company settings object and writes it back; does nothing when no settings
     * are stored.
     */
    private fun saveMileageTrackingEnabled(enabled: Boolean) {
        val companySettings = localCompanyRepository.getCompanySettings()
        companySettings?.isMileageTrackingEnabled = enabled
        companySettings
            ?.let { localCompanyRepository.updateCompanySettings(it) }
    }

    override fun getSettings(): MileageTrackerSettingsEntity = dataSource.get()

    /**
     * Polls for the local company id up to five times, waiting one second after each null, so it
     * waits about five seconds at most before giving up. It then requests the settings once and
     * saves them only on a successful response. Network IOExceptions are logged, not rethrown.
     */
    override suspend fun fetchSettingsWithRetry() {
        var companyId: Int? = null
        var attempts = 0
        val maxRetries = 5
        val delayMillis = 1000L

        try {
            while (companyId == null && attempts < maxRetries) {
                companyId = fetchCompanyId()

                if (companyId == null) {
                    Logger.log("MileageTrackerSettingsRepository: Company ID is null, retrying...")
                    attempts++
                    delay(delayMillis)
                }
            }

            if (companyId != null) {
                val currencySymbol = fetchCurrencySymbol()
                val response = service.getMileageTrackerSettings(companyId)
                if (response.isSuccessful) {
                    dataSource.save(MileageTrackerSettingsMapper.toEntity(response.body(), currencySymbol))
                } else {
                    Logger.log("MileageTrackerSettingsRepository: ${response.errorBody()}")
                }
            }
        } catch (e: IOException) {
            Logger.log("MileageTrackerSettingsRepository: ${e.localizedMessage}")
        }

        if (companyId == null) {
            Logger.log("MileageTrackerSettingsRepository: Failed to obtain Company ID after $maxRetries retries.")
        }
    }

    /**
     * Emits a single Success item, and a failed response throws an Error that reaches the
     * collector. The cache is saved only after emit returns, so a collector that cancels on the
     * first item skips the save.
     */
    suspend fun observeSettings(): Flow<Resource<MileageTrackingSettingsViewEntity>> =
        flow {
            val companyId = fetchCompanyId()
            val currencySymbol = fetchCurrencySymbol()
            val response = service.getMileageTrackerSettings(companyId)
            if (!response.isSuccessful) {
                throw Error("${response.errorBody()}")
            }
            emit(Resource.Success(MileageTrackingSettingsViewMapper.toViewEntity(response.body(), currencySymbol)))
            dataSource.save(MileageTrackerSettingsMapper.toEntity(response.body(), currencySymbol))
        }

    /**
     * Uses the same emit-then-save order as observeSettings, and also copies
     * automaticMileageTracking into the local company settings so the stored company flag matches
     * the server's reply.
     */
    suspend fun updateSettings(body: UpdateMileageTrackerSettingsBody): Flow<Resource<MileageTrackingSettingsViewEntity>> =
        flow {
            val currencySymbol = fetchCurrencySymbol()
            val response = service.updateMileageTrackerSettings(body)
            if (!response.isSuccessful) {
                throw Error("${response.errorBody()}")
            }
            emit(Resource.Success(MileageTrackingSettingsViewMapper.toViewEntity(response.body(), currencySymbol)))
            val entity = MileageTrackerSettingsMapper.toEntity(response.body(), currencySymbol)
            dataSource.save(entity)
            saveMileageTrackingEnabled(entity.automaticMileageTracking)
        }

    companion object

}
