/*
 * Turns each dashboard endpoint of DashboardApiService into a cold Flow that emits
 * Resource.Loading and then one Success or Error. Every method follows the same path: await the
 * Retrofit call, log it, pass a non-null body to its mapper, or build an error message from the
 * error body. Each collection of a returned flow sends a new request, and the methods share
 * nothing but the service. Exceptions thrown while awaiting the call or while mapping are not
 * caught here and reach the collector.
 */
package app.dashboard.remote

import app.common.resource.Resource
import app.dashboard.mapper.DashboardReportsOverviewMapper
import app.dashboard.mapper.DashboardRequestsMapper
import app.dashboard.mapper.LanlaDexService
import app.dashboard.mapper.TeamActivityStatusOverviewMapper
import app.dashboard.mapper.TeamMembersMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.awaitResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse

/**
 * Every method returns Flow<Resource<Any>>, so collectors receive the mapped Success payload typed
 * as Any.
 */
class DashboardRepository(private val apiDashboardService: DashboardApiService) :
    DashboardDataSource {

    override fun getReportsOverview(): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        // awaitResponse suspends until the call finishes, and HTTP error statuses come back as a
        // response rather than an exception.
        val response = apiDashboardService.getTimeReportsOverview().awaitResponse()
        timber.log.Timber.d("Response: $response")
        if (response.isSuccessful) {
            // A successful response with no body, such as a 204, emits an Error instead of a
            // Success.
            response.body()?.let {
                emit(Resource.Success(DashboardReportsOverviewMapper.map(it)))
            } ?: emit(Resource.Error(Exception("Response body is null")))
        } else {
            // runCatching absorbs malformed JSON, and a missing error body hands null to Gson,
            // which returns null, so in both cases errorResponse is null.
            val errorResponse = runCatching {
                com.google.gson.Gson()
                    .fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            // The server's message is used when present; otherwise a 404 with no parsable body
            // becomes "Request failed with status 404".
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with status ${response.code()}")))
        }
    }

    override fun getTeamActivityStatus(): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        val response = apiDashboardService.getTeamActivityOverview().awaitResponse()
        timber.log.Timber.d("Response: $response")
        if (response.isSuccessful) {
            response.body()?.let {
                emit(Resource.Success(TeamActivityStatusOverviewMapper.map(it)))
            } ?: emit(Resource.Error(Exception("Response body is null")))
        } else {
            val errorResponse = runCatching {
                com.google.gson.Gson()
                    .fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with status ${response.code()}")))
        }
    }

    override fun getDashboardRequests(): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        val response = apiDashboardService.getDashboardRequests().awaitResponse()
        timber.log.Timber.d("Response: $response")
        if (response.isSuccessful) {
            response.body()?.let {
                emit(Resource.Success(DashboardRequestsMapper.map(it)))
            } ?: emit(Resource.Error(Exception("Response body is null")))
        } else {
            val errorResponse = runCatching {
                com.google.gson.Gson()
                    .fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with status ${response.code()}")))
        }
    }

    override fun getUpcomingShifts(): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        val response = apiDashboardService.getUpcomingShifts().awaitResponse()
        timber.log.Timber.d("Response: $response")
        if (response.isSuccessful) {
            response.body()?.let {
                // Upcoming shifts are mapped by LanlaDexService, not by a mapper named after
                // shifts.
                emit(Resource.Success(LanlaDexService.map(it)))
            } ?: emit(Resource.Error(Exception("Response body is null")))
        } else {
            val errorResponse = runCatching {
                com.google.gson.Gson()
                    .fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with status ${response.code()}")))
        }
    }

    override fun getTeamMembers(): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        // Team members are fetched from the getTodayShifts endpoint.
        val response = apiDashboardService.getTodayShifts().awaitResponse()
        timber.log.Timber.d("Response: $response")
        // The body is cast to a nullable List before mapping, so a null body still reaches the
        // error branch.
        if (response.isSuccessful) {
            (response.body() as List<*>?)?.let {
                emit(Resource.Success(TeamMembersMapper.map(it)))
            } ?: emit(Resource.Error(Exception("Response body is null")))
        } else {
            val errorResponse = runCatching {
                com.google.gson.Gson()
                    .fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with status ${response.code()}")))
        }
    }
}
