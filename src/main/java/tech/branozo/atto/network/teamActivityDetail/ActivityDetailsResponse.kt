package tech.branozo.atto.network.teamActivityDetail

/**
 * The header defaults to null and may be absent, but activities has no default and must always be
 * supplied.
 */
data class ActivityDetailsResponse(

    @c4.c_2("header")
    val header: TimeSheetHeader? = null,

    @c4.c_2("activities")
    val activities: List<TeamActivityDetailResponse>,
)
