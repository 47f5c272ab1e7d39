package api2

import r9.ApiService2
import retrofit2.Retrofit as L_2

interface ServiceFactory {
    companion object Provider {
        /**
         * Builds the service interface from the given L_2 instance; every call creates a new
         * proxy.
         */
        fun createService(retrofit: L_2): ApiService2 = retrofit.create(ApiService2::class.java)
    }
}
