package app.api4

import mileage.lanladex.repository.LanlaDexService
import retrofit2.Retrofit

interface ApiFactory {
    companion object {
        fun createService(retrofit: Retrofit): LanlaDexService {
            // Retrofit builds the implementation from the annotated LanlaDexService interface;
            // each call returns a new instance.
            return retrofit.create(LanlaDexService::class.java)
        }
    }
}
