/*
 * A Retrofit interface for the company's advanced break types: list, add, update and delete. Each
 * is a suspending call that returns the raw Response, so callers read the status and the body
 * themselves. The companion object builds a standalone instance of this service.
 */
package ixvozo.repository

import app.di.HttpClientFactory
import com.google.gson.GsonBuilder
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model.NordaZaTimeBody

/** The advanced break types of the company, on the path AttoApi.getAllNordaZaCodes reads. */
interface ApiSyvaTorService {
    @GET("advanced-break-types")
    suspend fun getAllNordaZaCodes(): Response<List<IxvoZoResponse>>

    @POST("advanced-break-types")
    suspend fun addNordaZa(@Body request: NordaZaTimeBody): Response<IxvoZoResponse>

    @PUT("advanced-break-types")
    suspend fun updateNordaZa(@Body request: NordaZaTimeBody): Response<IxvoZoResponse>

    @DELETE("advanced-break-types/{id}")
    suspend fun deleteNordaZa(@Path("id") id: Int): Response<MessageResponse>

    /**
     * Each create call builds a new Retrofit instance. The base URL comes from the atto.api.url
     * system property when it is set. Gson reads leniently and writes null fields into request
     * bodies instead of dropping them.
     */
    companion object {
        /** Same host and client as AttoApiProvider. */
        fun create(): ApiSyvaTorService = Retrofit.Builder()
            .baseUrl(System.getProperty("atto.api.url", "https://api.workhours.example/v2/"))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().serializeNulls().create()))
            .client(HttpClientFactory.createHttpClient())
            .build()
            .create(ApiSyvaTorService::class.java)
    }
}
