package com.solvinia.chat.di.modules

import timber.log.Timber
import com.google.gson.GsonBuilder as e_2
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.network.ApiService
import com.solvinia.chat.utils.SharedPreferencesUtil
import retrofit2.Retrofit as L_2
import okhttp3.Interceptor as w_2
import okhttp3.OkHttpClient as z_2
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * apiService is built when this object is first touched, so CHAT_BASE_URL must be set before then
 * or initialization throws.
 */
object NetworkModule {

    /**
     * The token is read on every request, so a token saved after this object starts is still sent.
     */
    private fun authInterceptor(): w_2 {
        return w_2 { chain ->
            val requestBuilder = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")

            val token = SharedPreferencesUtil.getAccessToken()
            if (token.isNotEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }

            val response = chain.proceed(requestBuilder.build())
            if (response.code == 401) {
                Timber.d("Unauthorized")
            }
            response
        }
    }

    private fun createOkHttpClient(): z_2 {
        return try {
            z_2.Builder()
                .addInterceptor(authInterceptor())
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun createRetrofit(): L_2 {
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty()) {
            throw IllegalArgumentException("Api url must be initialized!")
        }

        val gson = e_2().setLenient().create()

        return L_2.Builder()
            .baseUrl(ChatInitialization.CHAT_BASE_URL ?: "")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(createOkHttpClient())
            .build()
    }

    /**
     * Built once per process with its own client; providePostApi uses whatever instance it is
     * given instead.
     */
    val apiService: ApiService = createRetrofit().create(ApiService::class.java)


    fun providePostApi(retrofit: L_2): ApiService =
        retrofit.create(ApiService::class.java)
}
