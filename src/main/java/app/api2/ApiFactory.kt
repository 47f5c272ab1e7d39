package app.api2

import api.TimeOffApi
import i7.L_2

interface ApiFactory {
    companion object ServiceFactory {
        /**
         * The result is cast to TimeOffApi, so a service of any other type fails here with a
         * ClassCastException.
         */
        fun createService(retrofit: L_2): TimeOffApi =
            retrofit.b(TimeOffApi::class.java) as TimeOffApi
    }
}
