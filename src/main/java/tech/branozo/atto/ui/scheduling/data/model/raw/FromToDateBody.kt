package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other models, from and to are non-null, so both must always be set.
 */
@Keep
data class FromToDateBody(
    @JsonFieldName("from")
    val from: String,
    @JsonFieldName("to")
    val to: String
)
