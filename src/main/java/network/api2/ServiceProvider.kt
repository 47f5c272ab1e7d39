/*
 * Creates the TimeReportsApi client from a given Retrofit instance through the companion object.
 */
package network.api2

import app.reports.remote.TimeReportsApi
import retrofit2.Retrofit

interface ServiceProvider {
    companion object ServiceCreator {
        fun createService(retrofit: Retrofit): TimeReportsApi = retrofit.create(TimeReportsApi::class.java)
    }
}
