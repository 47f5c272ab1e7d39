/*
 * Response Gson parses into an optional TimeSheetHeader, null by default, and a list of
 * TeamActivityDetailResponse activities.
 */
package tech.branozo.atto.network.teamActivityDetail

data class ActivityDetailsResponse(

    @com.google.gson.annotations.SerializedName("header")
    val header: TimeSheetHeader? = null,

    @com.google.gson.annotations.SerializedName("activities")
    val activities: List<TeamActivityDetailResponse>,
)
