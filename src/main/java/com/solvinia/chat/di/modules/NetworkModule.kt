/*
 * Builds one ApiService eagerly on first access to this object, combining a lenient Gson converter
 * with an OkHttp client that adds JSON headers and the stored bearer token.
 * ChatInitialization.CHAT_BASE_URL must be set before that first access, because a null or empty
 * value throws while the object is being initialized.
 */
package com.solvinia.chat.di.modules

import timber.log.Timber
import com.google.gson.GsonBuilder
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.network.ApiService
import com.solvinia.chat.utils.SharedPreferencesUtil
import retrofit2.Retrofit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    private fun authInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")

            // Read per request, so a token stored after apiService was created still reaches later
            // calls.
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

    private fun createOkHttpClient(): OkHttpClient {
        return try {
            // Each call builds a new client with a 20-second connect timeout and 30-second read
            // and write timeouts.
            OkHttpClient.Builder()
                .addInterceptor(authInterceptor())
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun createRetrofit(): Retrofit {
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty()) {
            throw IllegalArgumentException("Api url must be initialized!")
        }

        val gson = GsonBuilder().setLenient().create()

        // Unlike NetworkDaggerModule, no call adapter is registered here, so ApiService methods
        // are limited to the return types Retrofit handles without one.
        return Retrofit.Builder()
            .baseUrl(ChatInitialization.CHAT_BASE_URL ?: "")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(createOkHttpClient())
            .build()
    }

    val apiService: ApiService = createRetrofit().create(ApiService::class.java)


    /**
     * Builds a service from the Retrofit passed in, separate from the eager apiService above.
     */
    fun providePostApi(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)
}
