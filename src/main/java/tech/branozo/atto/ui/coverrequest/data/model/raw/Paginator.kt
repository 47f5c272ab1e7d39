package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Page fields stay nullable; a null nextPageUrl or currentPage equal to lastPage are the
 * end-of-list signals shown.
 */
@Keep
data class Paginator(
    @c_2("total") val total: Int?,
    @c_2("current_page") val currentPage: Int?,
    @c_2("last_page") val lastPage: Int?,
    @c_2("limit") val limit: Int?,
    @c_2("next_page_url") val nextPageUrl: String?,
    @c_2("prev_page_url") val prevPageUrl: String?
)
