/*
 * Passes pay-rate loading straight to a PayRateRepository it builds from the given API service,
 * and returns that repository's Resource unchanged.
 */
package app.payrate2

import app.common.resource.Resource
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateDelegate(apiPayRateService: PayRateControllerApi) {
    private val repository = PayRateRepository(apiPayRateService)

    suspend fun fetchPayRates(): Resource<List<PayRateMember>> = repository.fetchPayRates()
}
