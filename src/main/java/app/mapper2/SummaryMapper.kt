/*
 * Maps a response whose body is a list of members into the team member list state, with each row
 * carrying uid, avatar, initials, an image choice, name and description.
 */
package app.mapper2

import app.image.ImageStatus
import app.reports.model.ReportsState
import report.ReportsMemberListItemViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.team.MembersListResponseRaw

/** The members of a team report, each with their avatar or initials. */
object SummaryMapper {
    fun mapToSummary(response: Response<*>): ReportsState {
        val members = response.body() as List<*>?
        if (members == null || !response.isSuccessful) return ReportsState.IdleState
        // filterIsInstance drops elements of any other type, so a body of three items with one
        // foreign element yields two rows.
        return ReportsState.MembersListSuccess(members.filterIsInstance<MembersListResponseRaw>().map {
            // The avatar image is chosen only for a non-empty URL; a null or empty URL falls back
            // to the initials, which are themselves empty when missing.
            ReportsMemberListItemViewEntity(
                it.uid ?: "",
                it.avatar,
                it.initials ?: "",
                it.avatar?.takeIf { url -> url.isNotEmpty() }?.let { url -> ImageStatus.Avatar(url) }
                    ?: ImageStatus.Initials(it.initials ?: ""),
                it.name ?: "",
                it.description ?: ""
            )
        })
    }
}
