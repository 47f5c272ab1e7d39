package app.di

import gson.FieldNamingPolicy
import gson.Gson
import gson.GsonBuilder
import gsonconverter.GsonConverterFactory
import okhttp.OkHttpClient
import retrofit.Retrofit
import rxadapter.RxCallAdapterFactory
import scheduling.SchedulerProvider

object NetworkModule3 {
    /**
     * camelCase fields map to snake_case JSON keys, e.g. userId to user_id.
     */
    fun createGson(): Gson = GsonBuilder().apply {
        f()
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        c()
    }.create()

    /**
     * Shares the TLS setup, headers and timeouts built in HttpClientFactory.
     */
    fun createOkHttpClient(): OkHttpClient = HttpClientFactory.createHttpClient()

    /**
     * Rx calls from this Retrofit are subscribed on the request scheduler.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, gsonBuilder: Gson): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.workhours.example/")
        .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
        .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(okHttpClient)
        .build()
}
