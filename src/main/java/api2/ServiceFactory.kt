package api2

import r9.ApiService2
import retrofit2.Retrofit

interface ServiceFactory {
    companion object Provider {
        /**
         * Builds the service interface from the given Retrofit instance; every call creates a new
         * proxy.
         */
        fun createService(retrofit: Retrofit): ApiService2 = retrofit.create(ApiService2::class.java)
    }
}
