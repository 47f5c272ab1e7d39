/*
 * Wraps a list of BreaksItem records as the breaks array of a sync request body.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.BreaksItem

@Keep
data class SyncBreaksRequest(
        @SerializedName("breaks")
        val breaks: List<BreaksItem>
)
