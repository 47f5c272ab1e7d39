package app.di

import gson.FieldNamingPolicy
import gson.Gson
import gson.GsonBuilder
import gsonconverter.GsonConverterFactory
import retrofit.Retrofit
import rxadapter.RxCallAdapterFactory
import scheduling.SchedulerProvider
import tech.branozo.atto.network.AttoApi

object AttoApiProvider {

    /**
     * Both APIs are built when the object is first accessed; each gets its own OkHttpClient and
     * Gson.
     */
    val attoApi: AttoApi = createRetrofitCopy().create(AttoApi::class.java)
    val attoApiSecondary: AttoApi = createRetrofit().create(AttoApi::class.java)

    private fun getBaseUrl(): String {
        // Retrofit requires the base URL to end in "/".
        return "https://api.workhours.example/v2/"
    }

    private fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(HttpClientFactory.createHttpClient())
        .build()

    /**
     * Uses the same snake_case field naming as NetworkModule3.createGson, so both share the JSON
     * shape.
     */
    private fun createGson(): Gson = GsonBuilder().apply {
        f()
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        c()
    }.create()

    private fun createRetrofitCopy(): Retrofit = Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(HttpClientFactory.createHttpClient())
        .build()
}
