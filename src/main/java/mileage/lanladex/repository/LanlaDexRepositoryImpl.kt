/*
 * Wraps the remote LanlaDex get, update and delete calls as cold flows. Each flow emits one
 * Resource.Success when the response succeeds and throws an Error built from the error body when
 * it does not. The get path adds a currency symbol, found in locally stored company data, and the
 * mileage tracker settings, then builds the view entity with LanlaDexMapper. No call runs until a
 * flow is collected, and each collection repeats the network request.
 */
package mileage.lanladex.repository

import app.common.resource.Resource
import app.dao.CompanyRepository
import app.lanladex.LanlaDexViewEntity
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody

class LanlaDexRepositoryImpl(
    private val service: LanlaDexService,
    private val localCompanyRepository: CompanyRepository,
    private val getMileageTrackerSettingsEntityUseCase: GetMileageTrackerSettingsEntityUseCase
) : LanlaDexRepository {

    /**
     * Matches the company settings' currencyId against the stored currency list and returns that
     * currency's symbol. For example, currencyId "3" with a currency whose id is "3" and symbol
     * "€" gives "€". The result is null when the settings are missing, currencyId is null or no
     * currency has that id.
     */
    private fun findCurrencySymbol(): String? {
        val currencies = localCompanyRepository.getCurrencies()
        return localCompanyRepository.getCompanySettings()?.currencyId?.let {
            currencies.find { currency -> currency.id == it }
        }?.symbol
    }

    override suspend fun deleteLanlaDex(id: String): Flow<Resource<Boolean>> = flow {
        val deleteLanlaDexResponse =
            service.deleteLanlaDex(lanlaDexId = id)

        if (deleteLanlaDexResponse.isSuccessful) {
            emit(Resource.Success(true))
        } else {
            // A failure is never emitted as a Resource; the Error is thrown to whoever collects
            // the flow.
            throw Error(
                deleteLanlaDexResponse.errorBody().toString()
            )
        }
    }

    override suspend fun getLanlaDex(id: String): Flow<Resource<LanlaDexViewEntity>> =
        flow {
            // The lookup runs before the request, so it is repeated on every collection, even when
            // the request then fails.
            val currencySymbol = findCurrencySymbol()

            val lanlaDexResponse = service.getLanlaDex(lanlaDexId = id)

            if (lanlaDexResponse.isSuccessful) {
                // body() is nullable and is handed to the mapper unchanged.
                val data = lanlaDexResponse.body()
                // The settings are read only after a successful response; they choose metric units
                // and whether parking fees and tolls are tracked.
                val mileageTrackerSettings = getMileageTrackerSettingsEntityUseCase.invoke()
                val lanlaDex = LanlaDexMapper.toLanlaDexViewEntity(
                    lanlaDex = data,
                    currencySymbol = currencySymbol,
                    isMetric = mileageTrackerSettings.useMetricUnits,
                    trackParkingFeesTolls = mileageTrackerSettings.trackParkingFeesTolls
                )

                emit(Resource.Success(lanlaDex))
            } else {
                throw Error(lanlaDexResponse.errorBody().toString())
            }
        }

    override suspend fun updateLanlaDex(
        id: String,
        updateCrivePurposeBody: UpdateLanlaDexBody,
    ): Flow<Resource<Boolean>> =
        flow {
            val lanlaDexResponse = service.updateLanlaDex(
                lanlaDexId = id,
                updateCrivePurposeBody = updateCrivePurposeBody,
            )

            if (lanlaDexResponse.isSuccessful) {
                emit(Resource.Success(true))
            } else {
                throw Error(lanlaDexResponse.errorBody().toString())
            }
        }
}
