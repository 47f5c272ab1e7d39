package api2

import r9.CoverRequestApi
import retrofit2.Retrofit

interface ServiceFactory {
    companion object Provider {
        /**
         * Builds the service interface from the given Retrofit instance; every call creates a new
         * proxy.
         */
        fun createService(retrofit: Retrofit): CoverRequestApi = retrofit.create(CoverRequestApi::class.java)
    }
}
