package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from renaming these fields; c_2 names the JSON key each property maps from,
 * and a missing can_add_entry reads false.
 */
@Keep
data class MemberWorkingHoursRaw(
    @c_2("can_add_entry")
    val canAddEntry: Boolean = false,

    @c_2( "entries")
    val entriesList: List<EntriesItemRaw>?,

    @c_2( "entry_type")
    val entryType: String?
)
