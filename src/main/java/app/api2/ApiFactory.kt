/*
 * Builds a TimeOffApi implementation from a Retrofit instance through the companion's
 * createService.
 */
package app.api2

import api.TimeOffApi
import retrofit2.Retrofit

interface ApiFactory {
    companion object ServiceFactory {
        fun createService(retrofit: Retrofit): TimeOffApi =
            retrofit.create(TimeOffApi::class.java) as TimeOffApi
    }
}
