/*
 * Wraps a list of JobsItem records as the jobs array of a sync request body.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.JobsItem

@Keep
data class SyncJobsRequest(
        @SerializedName("jobs")
        val jobs: List<JobsItem>
)
