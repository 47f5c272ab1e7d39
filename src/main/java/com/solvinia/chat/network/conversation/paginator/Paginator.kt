package com.solvinia.chat.network.conversation.paginator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Paging data of a conversations or messages page.
 */
@Keep
data class Paginator(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    @SerializedName("prev_page_url")
    val prevPageUrl: String?,
)
