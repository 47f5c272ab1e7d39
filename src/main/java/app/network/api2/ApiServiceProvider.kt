package app.network.api2

import app.schedule.network.SchedulingApi
import i7.L_2

interface ApiServiceProvider {
    companion object {
        /**
         * Each call delegates to the given instance; nothing is cached here.
         */
        fun createService(retrofit: L_2): SchedulingApi = retrofit.b(SchedulingApi::class.java)
    }
}
