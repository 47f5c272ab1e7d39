package app.team

import retrofit2.Response
import retrofit2.http.GET
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw

/**
 * The company's members for the pickers (schedule, new shift, team list, time-off filter). The
 * callers read the reply under different names, which [TeamListResult] all answers.
 */
class TeamListRepository(private val api: TeamListApi) {

    interface TeamListApi {
        @GET("v2/team-list")
        suspend fun getTeamList(): Response<List<TeamListResponseRaw>>
    }

    class TeamListResult(private val response: Response<List<TeamListResponseRaw>>) {
        val isSuccessful: Boolean get() = response.isSuccessful
        val isSuccess: Boolean get() = response.isSuccessful
        val data: List<TeamListResponseRaw>? get() = response.body()
        val body: List<TeamListResponseRaw>? get() = response.body()
        fun body(): List<TeamListResponseRaw>? = response.body()
        fun getOrNull(): List<TeamListResponseRaw>? = response.body()
    }

    suspend fun getTeams(): TeamListResult = TeamListResult(api.getTeamList())
    suspend fun getTeamList(): TeamListResult = getTeams()
    suspend fun fetchTeams(): TeamListResult = getTeams()
    suspend fun fetchTeamMembers(): TeamListResult = getTeams()
}
