/*
 * Creates the SchedulingApi Retrofit service from a Retrofit instance the caller supplies.
 */
package app.network.api2

import app.schedule.network.SchedulingApi
import retrofit2.Retrofit

interface ApiServiceProvider {
    companion object {
        fun createService(retrofit: Retrofit): SchedulingApi = retrofit.create(SchedulingApi::class.java)
    }
}
