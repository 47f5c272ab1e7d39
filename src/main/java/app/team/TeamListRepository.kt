/*
 * Implementers provide only loadTeamList, which returns a raw Retrofit Response, and getTeams
 * wraps that Response in a TeamListResult. getTeamList, fetchTeams and fetchTeamMembers all go
 * through getTeams, so each of them starts a new load.
 */
package app.team

import retrofit2.Response
import retrofit2.http.GET
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw

/**
 * The company's members for the pickers (schedule, new shift, team list, time-off filter), as
 * `team.TeamListRepositoryImpl` loads them. The callers read the reply under different names, which
 * [TeamListResult] all answers.
 */
interface TeamListRepository {

    /** The team list service (the implementation's `RepositoryContract`). */
    interface TeamListApi {
        @GET("v2/team-list")
        suspend fun loadTeamList(): Response<List<TeamListResponseRaw>>
    }

    /**
     * Reads the wrapped response on every access. isSuccessful and isSuccess give the same HTTP
     * success flag. data, body, body() and getOrNull() all give the same cast body, which is null
     * when Retrofit has no body, as for an error status.
     */
    class TeamListResult(private val response: Response<*>) {
        val isSuccessful: Boolean get() = response.isSuccessful
        val isSuccess: Boolean get() = response.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val data: List<TeamListResponseRaw>? get() = response.body() as List<TeamListResponseRaw>?
        val body: List<TeamListResponseRaw>? get() = data
        fun body(): List<TeamListResponseRaw>? = data
        fun getOrNull(): List<TeamListResponseRaw>? = data
    }

    suspend fun loadTeamList(): Response<*>

    suspend fun getTeams(): TeamListResult = TeamListResult(loadTeamList())
    suspend fun getTeamList(): TeamListResult = getTeams()
    suspend fun fetchTeams(): TeamListResult = getTeams()
    suspend fun fetchTeamMembers(): TeamListResult = getTeams()
}
