/*
 * Builds the pieces of the API client. createGson and createOkHttpClient produce the two inputs
 * that createRetrofit takes, so callers make those first and pass them in. The module keeps no
 * state, so every call returns new instances.
 */
package app.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import schedulers.SchedulerProvider

object AppNetworkModule {
    /**
     * camelCase fields map to snake_case JSON keys, e.g. userId to user_id.
     */
    fun createGson(): Gson = GsonBuilder().apply {
        // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
        setLenient()
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // Null fields are written as explicit JSON nulls instead of being left out, so request
        // bodies always carry every key.
        serializeNulls()
    }.create()

    /**
     * Shares the TLS setup, headers and timeouts built in HttpClientFactory.
     */
    fun createOkHttpClient(): OkHttpClient = HttpClientFactory.createHttpClient()

    /**
     * Rx calls from this Retrofit are subscribed on the request scheduler.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, gsonBuilder: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/"))
        .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(okHttpClient)
        .build()
}
