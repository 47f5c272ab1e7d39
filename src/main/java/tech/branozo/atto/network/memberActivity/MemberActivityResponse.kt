/*
 * Top-level member activity result: an optional header, the member, and a list of possibly null
 * entries that defaults to empty.
 */
package tech.branozo.atto.network.memberActivity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tech.branozo.atto.network.timeentrydetail.Member

@Keep
data class MemberActivityResponse(
        @SerializedName("header")
        val header: Header? = null,
        @SerializedName("member")
        val member: Member,
        @SerializedName("entries")
        val entries: List<EntriesItem?> = arrayListOf()
)
