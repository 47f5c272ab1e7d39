package mileage.di

import mileage.lanladex.repository.LanlaDexService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface ApiModule {

    companion object ApiProviders {
        // Retrofit for the mileage tracking API
        fun provideRetrofit(
            okHttpClient: OkHttpClient,
            gsonBuilder: Gson
        ): Retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("atto.api.url", "https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
                .client(okHttpClient)
                .build()

        /**
         * Endpoints resolve against the Retrofit base URL, so paths in LanlaDexService must be
         * relative.
         */
        fun createApiService(
            retrofit: Retrofit
        ): LanlaDexService = retrofit.create(LanlaDexService::class.java)

    }
}
