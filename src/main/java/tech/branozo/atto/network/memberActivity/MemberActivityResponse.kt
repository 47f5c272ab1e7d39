package tech.branozo.atto.network.memberActivity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

import tech.branozo.atto.network.timeentrydetail.Member

/**
 * The entries list defaults to empty when absent and may hold null items.
 */
@Keep
data class MemberActivityResponse(
        @JsonFieldName("header")
        val header: Header? = null,
        @JsonFieldName("member")
        val member: Member,
        @JsonFieldName("entries")
        val entries: List<EntriesItem?> = arrayListOf()
)
