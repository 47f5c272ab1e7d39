/*
 * Wraps PublicHolidaysService calls. request runs one suspend call inside a cold Flow, so nothing
 * is sent until the flow is collected, and each collection sends again. A successful response's
 * body is mapped and emitted as Resource.Success. Any other response emits Resource.Error, built
 * from the error body text or the status message. Exceptions thrown by the call are not caught
 * here and reach the collector.
 */
package holidays

import app.common.resource.Resource
import holiday.model.Holiday
import holiday.model.HolidayCountryList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody

/**
 * The public holidays of a company's country (or of one member, by uid) from the server; each call
 * is one request whose reply comes as a Resource.
 */
class PublicHolidaysRepository(private val service: PublicHolidaysService) {

    private fun <T, R> request(call: suspend () -> Response<T>, map: (T?) -> R): Flow<Resource<R>> = flow {
        val response = call()
        // The body can be null even on success, so each map decides: getCountries requires it, the
        // list calls treat null as empty, and add and update pass null through.
        if (response.isSuccessful) emit(Resource.Success(map(response.body())))
        else emit(Resource.Error(Exception(response.errorBody()?.string() ?: response.message())))
    }

    fun getCountries(): Flow<Resource<HolidayCountryList>> =
        request({ service.getCountries() }) { HolidayCountryListMapper.toHolidayCountryList(it!!) }

    fun getCountryPublicHolidays(countryId: Int): Flow<Resource<List<Holiday>>> =
        request({ service.getHolidays(countryId, null) }) { HolidayMapper.toHolidayList(it.orEmpty()) }

    fun getUserCountry(countryId: Int, uid: String): Flow<Resource<List<Holiday>>> =
        request({ service.getHolidays(countryId, uid) }) { HolidayMapper.toHolidayList(it.orEmpty()) }

    /** Deletes the holiday [id]; the reply is its id. */
    fun getPublicHolidays(id: Int, type: String): Flow<Resource<Int>> =
        request({ service.deleteHoliday(id, type, null) }) { id }

    /**
     * Deletes one member's holiday, sending the uid as a query parameter; the reply body is
     * ignored and the id passed in is emitted.
     */
    fun getUserPublicHolidays(id: Int, type: String, uid: String): Flow<Resource<Int>> =
        request({ service.deleteHoliday(id, type, uid) }) { id }

    fun addHoliday(body: HolidayBody): Flow<Resource<Holiday?>> =
        request({ service.addHoliday(body) }) { it?.let(HolidayMapper::toHoliday) }

    fun updateHoliday(body: HolidayBody, id: Int): Flow<Resource<Holiday?>> =
        request({ service.updateHoliday(id, body) }) { it?.let(HolidayMapper::toHoliday) }
}
