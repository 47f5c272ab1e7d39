/*
 * Builds two AttoApi clients once, when the object is first used. Each client has its own Retrofit
 * instance and its own OkHttpClient from HttpClientFactory. Both share the base URL, the Gson
 * converter and an RxJava2 adapter on SchedulerProvider.requestScheduler. The base URL is the
 * atto.api.url system property, or a fixed default when it is unset. api, getAttoApi, getApi and
 * provideApi all return attoApi, and only getAttoApiSecondary exposes attoApiSecondary.
 */
package app.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import schedulers.SchedulerProvider
import tech.branozo.atto.network.AttoApi

object AttoApiProvider {

    val attoApi: AttoApi = createRetrofitCopy().create(AttoApi::class.java)
    val attoApiSecondary: AttoApi = createRetrofit().create(AttoApi::class.java)

    // The same two APIs under the other names callers use.
    val api: AttoApi
        get() = attoApi

    /**
     * The attoApi property already compiles to a JVM method named getAttoApi, so this function
     * needs a different JVM name or the two signatures clash. The same holds for getApi and
     * getAttoApiSecondary.
     */
    @JvmName("attoApiFunction")
    fun getAttoApi(): AttoApi = attoApi

    @JvmName("apiFunction")
    fun getApi(): AttoApi = attoApi

    fun provideApi(): AttoApi = attoApi

    @JvmName("attoApiSecondaryFunction")
    fun getAttoApiSecondary(): AttoApi = attoApiSecondary

    private fun getBaseUrl(): String {
        return System.getProperty("atto.api.url", "https://api.workhours.example/v2/")
    }

    private fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(HttpClientFactory.createHttpClient())
        .build()

    /**
     * Uses the same snake_case field naming as AppNetworkModule.createGson, so both share the JSON
     * shape.
     */
    private fun createGson(): Gson = GsonBuilder().apply {
        // Lenient mode lets the converter accept loosely formed JSON that strict parsing would
        // reject.
        setLenient()
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // Null fields are written as JSON null rather than left out of request bodies.
        serializeNulls()
    }.create()

    private fun createRetrofitCopy(): Retrofit = Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.requestScheduler()))
        .client(HttpClientFactory.createHttpClient())
        .build()
}
