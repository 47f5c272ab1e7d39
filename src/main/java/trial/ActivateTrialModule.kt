/*
 * Builds the trial activation API from the given Retrofit instance, which creates an
 * implementation of the service interface at runtime.
 */
package trial

import retrofit2.Retrofit
import tech.branozo.atto.network.activatetrial.ApiActivateTrialPlanService

/**
 * Создаёт сервис активации пробного тарифа.
 */
interface ActivateTrialModule {

    companion object {
        fun provideActivateTrialService(
            retrofit: Retrofit,
        ): ApiActivateTrialPlanService {
            return retrofit.create(
                ApiActivateTrialPlanService::class.java,
            )
        }
    }
}
