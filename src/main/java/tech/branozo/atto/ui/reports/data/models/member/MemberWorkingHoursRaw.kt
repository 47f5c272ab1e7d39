package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields; SerializedName names the JSON key each property maps from,
 * and a missing can_add_entry reads false.
 */
@Keep
data class MemberWorkingHoursRaw(
    @SerializedName("can_add_entry")
    val canAddEntry: Boolean = false,

    @SerializedName( "entries")
    val entriesList: List<EntriesItemRaw>?,

    @SerializedName( "entry_type")
    val entryType: String?
)
