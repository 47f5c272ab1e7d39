/*
 * Supplies the parts of a Retrofit client as separate factories for the caller to wire together.
 * interceptor() feeds provideOkhttpClient, and that client plus provideGsonConverter's factory
 * feed provideRetrofitInterface. The resulting Retrofit registers the RxJava 2 call adapter, so
 * service methods may return RxJava 2 types.
 */
package com.solvinia.chat.di.modules

import timber.log.Timber
import com.google.gson.GsonBuilder
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.utils.SharedPreferencesUtil
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkDaggerModule {

    fun interceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")

            // The token is read on every request rather than when the interceptor is built, so a
            // token saved later applies to the next call; an empty token sends no Authorization
            // header.
            val token = SharedPreferencesUtil.getAccessToken()
            if (token.isNotEmpty()) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }

            val newRequest = requestBuilder.build()
            val response =
                chain.proceed(newRequest)

            // A 401 response is still returned to the caller after Timber.d is called.
            if (response.code == 401) {
                Timber.d("Unauthorized")
            }
            response
        }
    }

    fun provideRetrofitInterface(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit {
        // Fails early when the base URL is null or empty, so the elvis fallback below never passes
        // an empty string to baseUrl.
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty()) {
            throw IllegalArgumentException("Api url must be initialized!")
        }
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(
                ChatInitialization.CHAT_BASE_URL ?: ""
            )
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
    }

    fun provideOkhttpClient(interceptor: Interceptor): OkHttpClient {
        return try {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(interceptor)
            // A connect may take up to 20 seconds, and each read or write may then wait up to 30
            // seconds.
            builder.connectTimeout(20L, TimeUnit.SECONDS)
            builder.readTimeout(30L, TimeUnit.SECONDS)
            builder.writeTimeout(30L, TimeUnit.SECONDS)

            builder.build()
        } catch (e: Exception) {
            // Any builder failure surfaces as an unchecked RuntimeException wrapping the cause.
            throw RuntimeException(e)
        }
    }

    fun provideGsonConverter(): GsonConverterFactory {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        return GsonConverterFactory.create(GsonBuilder().setLenient().create())
    }
}
