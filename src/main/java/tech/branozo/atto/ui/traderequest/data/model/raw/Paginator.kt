/*
 * Gson binds paging state: total, current and last page, limit, and URLs for the next and previous
 * pages; each is nullable, so callers must handle missing keys.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Paginator(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    @SerializedName("prev_page_url")
    val prevPageUrl: String?
)
