package tech.branozo.atto.network.memberActivity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

import tech.branozo.atto.network.timeentrydetail.Member

/**
 * The entries list defaults to empty when absent; the presenter adds to it (a copy of the first entry for the header row).
 */
@Keep
data class MemberActivityResponse(
        @JsonFieldName("header")
        val header: Header? = null,
        @JsonFieldName("member")
        val member: Member,
        @JsonFieldName("entries")
        val entries: MutableList<EntriesItem> = arrayListOf()
)
