/*
 * Wraps each cover-request call in a cold flow that first emits Loading and then one result from
 * call. fetchItem also maps the raw form into the screen's entity, turning every missing field
 * into an empty string or 0; the other flows pass the server body through. Nothing runs until a
 * flow is collected, and each collection makes a new request.
 */
package r9

import app.common.resource.Resource
import app.cover.AvailableCovers
import app.cover.Date
import app.cover.Member
import app.cover.MyShift
import app.cover.RequestCoverViewEntity
import app.cover.Shift
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.coverrequest.data.body.RequestCoverBody
import tech.branozo.atto.ui.coverrequest.data.model.raw.CoverRequestDetailsRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.RequestCoverRaw

/** Loads the cover form of a shift (mapped to the screen's entity) and sends the request; a request's reviewer loads and answers it. */
class CoverRequestDataSource(private val api: CoverRequestApi) {

    fun fetchItem(id: String): Flow<Resource<RequestCoverViewEntity>> = flow {
        emit(Resource.Loading)
        // Only a Success is mapped; an Error passes through unchanged, cast to the entity's
        // Resource type.
        emit(call { api.getCoverRequest(id) }.let { if (it is Resource.Success) Resource.Success(map(it.data)) else it as Resource<Nothing> })
    }

    fun submitCoverRequest(body: RequestCoverBody): Flow<Resource<MessageResponse>> = flow {
        emit(Resource.Loading)
        emit(call { api.requestCover(body) })
    }

    fun fetchDetails(id: String): Flow<Resource<CoverRequestDetailsRaw>> = flow {
        emit(Resource.Loading)
        emit(call { api.getCoverRequestDetails(id) })
    }

    fun answer(id: String, accept: Boolean): Flow<Resource<MessageResponse>> = flow {
        emit(Resource.Loading)
        // The Boolean picks the path word: true sends accept, false sends decline.
        emit(call { api.answerCoverRequest(id, if (accept) "accept" else "decline") })
    }

    private fun map(raw: RequestCoverRaw): RequestCoverViewEntity {
        val shift = raw.myShift?.shift
        return RequestCoverViewEntity(
            MyShift(
                raw.myShift?.header.orEmpty(),
                Shift(
                    shift?.id.orEmpty(), shift?.name.orEmpty(), Date(shift?.date?.day.orEmpty(), shift?.date?.month.orEmpty()),
                    shift?.title.orEmpty(), shift?.description.orEmpty(), shift?.iconType ?: 0
                )
            ),
            AvailableCovers(
                raw.availableCovers?.header.orEmpty(),
                raw.availableCovers?.members.orEmpty().map { Member(it.uid.orEmpty(), it.avatar.orEmpty(), it.initials.orEmpty(), it.name.orEmpty()) }
            )
        )
    }
}

/** Runs an API call: its body, else the server's error message (or the exception) as an error. */
suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = try {
    val response = request()
    val body = response.body()
    // A 2xx reply with a null body, such as an empty reply, also takes the error branch. With no
    // error body, Gson returns null and the error has no message. A non-JSON error body makes Gson
    // throw, and the catch turns that into an error too.
    if (response.isSuccessful && body != null) Resource.Success(body)
    else Resource.Error(Exception(Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)?.message))
} catch (e: Exception) {
    Resource.Error(e)
}
