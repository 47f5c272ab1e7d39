/*
 * Retrofit endpoints for holidays. Each suspend function returns the raw Response, so the
 * repository can check success and read error bodies itself. Paths are relative to the Retrofit
 * base URL.
 */
package holidays

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayCountryListRaw
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayRaw

/** The public holiday endpoints (a member's own holidays carry their uid). */
interface PublicHolidaysService {
    @GET("holiday-countries")
    suspend fun getCountries(): Response<HolidayCountryListRaw>

    /**
     * Retrofit leaves out a null query parameter, so a null uid asks for the country's holidays
     * and a uid narrows them to that member.
     */
    @GET("public-holidays/{countryId}")
    suspend fun getHolidays(@Path("countryId") countryId: Int, @Query("uid") uid: String?): Response<List<HolidayRaw>>

    @POST("public-holidays")
    suspend fun addHoliday(@Body body: HolidayBody): Response<HolidayRaw>

    @PUT("public-holidays/{id}")
    suspend fun updateHoliday(@Path("id") id: Int, @Body body: HolidayBody): Response<HolidayRaw>

    /**
     * The reply is returned unparsed as a ResponseBody; a null uid is left out of the query.
     */
    @DELETE("public-holidays/{id}")
    suspend fun deleteHoliday(@Path("id") id: Int, @Query("type") type: String, @Query("uid") uid: String?): Response<okhttp3.ResponseBody>
}
