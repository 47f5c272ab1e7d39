package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable, so callers must handle absent values, including next_page_url and
 * prev_page_url.
 */
@Keep
data class Paginator(
    @JsonFieldName("total") val total: Int?,
    @JsonFieldName("current_page") val currentPage: Int?,
    @JsonFieldName("last_page") val lastPage: Int?,
    @JsonFieldName("limit") val limit: Int?,
    @JsonFieldName("next_page_url") val nextPageUrl: String?,
    @JsonFieldName("prev_page_url") val prevPageUrl: String?,
)
