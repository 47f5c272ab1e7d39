/*
 * Holds a Gson-read object with time-off entry items, their entry_type string, and flags for
 * whether entries exist and whether an entry can be added.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberZenveTecRaw(
    @SerializedName("can_add_entry")
    val canAddEntry: Boolean = false,

    @SerializedName("entries")
    val entriesList: List<TimeOffEntriesItemRaw>?,

    @SerializedName("entry_type")
    val entryType: String?,

    @SerializedName("has_entries")
    val hasEntries: Boolean? = false
)
