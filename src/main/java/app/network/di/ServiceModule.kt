/*
 * Builds Retrofit proxies for three API interfaces from a Retrofit instance the caller passes in,
 * so all three share that instance's base URL, converters and client.
 */
package app.network.di

import app.mileage3.RouteApi
import retrofit2.Retrofit
import tech.branozo.atto.network.generalservices.ApiGeoLocationService
import tech.branozo.atto.network.generalservices.ApiSearchLocationService

interface ServiceModule {
    companion object {
        /**
         * Each call returns a fresh proxy from Retrofit.create.
         */
        fun createApi(retrofit: Retrofit): RouteApi {
            return retrofit.create(RouteApi::class.java)
        }

        fun createGeoLocationService(retrofit: Retrofit): ApiGeoLocationService {
            return retrofit.create(ApiGeoLocationService::class.java)
        }

        fun createSearchLocationService(retrofit: Retrofit): ApiSearchLocationService {
            return retrofit.create(ApiSearchLocationService::class.java)
        }
    }
}
