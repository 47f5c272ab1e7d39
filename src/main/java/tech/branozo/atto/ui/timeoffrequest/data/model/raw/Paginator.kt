/*
 * Carries paging metadata read by Gson from JSON, with snake_case keys mapped onto camelCase
 * properties.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping or renaming this class.
 */
@Keep
data class Paginator(
    @SerializedName("total") val total: Int?,
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("prev_page_url") val prevPageUrl: String?,
)
