/*
 * Describes paging for a JSON list response: the total count, the current and last page numbers,
 * the page size, and the next and previous page URLs.
 */
package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Paginator(
    @SerializedName("total") val total: Int?,
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("prev_page_url") val prevPageUrl: String?
)
