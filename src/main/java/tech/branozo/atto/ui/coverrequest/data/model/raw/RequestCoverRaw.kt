/*
 * Top-level parsed response that nests the my_shift and available_covers objects, each null when
 * its key is missing.
 */
package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestCoverRaw(
    @SerializedName("my_shift") val myShift: MyShiftRaw?,
    @SerializedName("available_covers") val availableCovers: AvailableCoversRaw?
)
