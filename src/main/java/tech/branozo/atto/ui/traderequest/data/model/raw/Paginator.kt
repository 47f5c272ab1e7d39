package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Page numbers and URLs are all nullable; a null nextPageUrl leaves the end of paging to the
 * caller.
 */
@Keep
data class Paginator(
    @JsonFieldName("total")
    val total: Int?,
    @JsonFieldName("current_page")
    val currentPage: Int?,
    @JsonFieldName("last_page")
    val lastPage: Int?,
    @JsonFieldName("limit")
    val limit: Int?,
    @JsonFieldName("next_page_url")
    val nextPageUrl: String?,
    @JsonFieldName("prev_page_url")
    val prevPageUrl: String?
)
