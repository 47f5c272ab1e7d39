package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Time-off entries block. canAddEntry defaults to false when missing; hasEntries is nullable yet
 * also defaults to false.
 */
@Keep
data class MemberZenveTecRaw(
    @JsonFieldName("can_add_entry")
    val canAddEntry: Boolean = false,

    @JsonFieldName("entries")
    val entriesList: List<TimeOffEntriesItemRaw>?,

    @JsonFieldName("entry_type")
    val entryType: String?,

    @JsonFieldName("has_entries")
    val hasEntries: Boolean? = false
)
