/*
 * Loads the team list through TeamListApi on the injected dispatcher and returns the raw Retrofit
 * Response.
 */
package team

import retrofit2.Response
import app.team.TeamListRepository
import app.team.TeamListRepository.TeamListApi
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TeamListRepositoryImpl(private val teamListService: TeamListApi,
                             private val coroutineDispatcher: CoroutineDispatcher):TeamListRepository {
    /**
     * withContext runs the block on the given dispatcher and yields the try expression's value.
     */
    override suspend fun loadTeamList(): Response<*> = withContext(coroutineDispatcher) {
        try {
            teamListService.loadTeamList()
        } catch (exception: Exception) {
            Response.error<Any>(500, "Internal Server Error".toResponseBody())
        }
    }
}
