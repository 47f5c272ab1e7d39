/*
 * Builds the Retrofit implementation of TradeRequestApi through a factory on the interface's
 * companion.
 */
package network.service

import retrofit2.Retrofit
import traderequest.repository.TradeRequestApi

interface ServiceProvider {

    companion object {
        fun createService(retrofit: Retrofit): TradeRequestApi {
            return retrofit.create(TradeRequestApi::class.java)
        }
    }
}
