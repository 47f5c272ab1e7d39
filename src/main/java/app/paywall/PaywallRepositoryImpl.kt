package app.paywall

import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaywallRepositoryImpl(
    private val paywallApiService: PaywallApi
): PaywallRepository {

    /** The plan the paywall was last opened for; purchases are not made here (billing answers "unpaid"). */
    var plan: String? = null
        private set

    override suspend fun setSelectedPlan(planCode: String) {
        plan = planCode
    }

    override suspend fun submitPurchase(purchase: String) {
        // The network call runs on the IO dispatcher; the caller's context is restored afterwards.
        withContext(Dispatchers.IO) {
            try {
                paywallApiService.submitPurchase(purchase)
            } catch (e: Exception) {
                // Failures are only logged, so callers never see an error or a result.
                Logger.d(e)
            }
        }
    }

}
