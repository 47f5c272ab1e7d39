package app.network.api2

import app.schedule.network.SchedulingApi
import retrofit2.Retrofit as L_2

interface ApiServiceProvider {
    companion object {
        /**
         * Each call delegates to the given instance; nothing is cached here.
         */
        fun createService(retrofit: L_2): SchedulingApi = retrofit.create(SchedulingApi::class.java)
    }
}
