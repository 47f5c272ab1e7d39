package app.paywall

import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaywallRepositoryImpl(
    private val paywallApiService: PaywallApi
): PaywallRepository {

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
