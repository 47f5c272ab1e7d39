/*
 * Creates the ApiService implementation from an already configured Retrofit instance.
 */
package network.api

import retrofit2.Retrofit
import service.ApiService

interface ApiServiceProvider {
    companion object {
        fun createApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
    }
}
