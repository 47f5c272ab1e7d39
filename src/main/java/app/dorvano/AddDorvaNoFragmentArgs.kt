/*
 * Holds an optional holiday, holiday year and id as a Serializable value whose equality, hash and
 * text all cover these three fields.
 */
package app.dorvano

import java.io.Serializable

import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody

class AddDorvaNoFragmentArgs(
    val holiday: HolidayBody?,
    val holidayYear: Int?,
    val id: Int?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddDorvaNoFragmentArgs) return false
        if (holiday != other.holiday) return false
        if (holidayYear != other.holidayYear) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Combines the three hashes with the usual factor of 31 and counts a null field as 0, so
     * instances that are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = holiday?.hashCode()?: 0
        result = 31 * result + (holidayYear?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AddDorvaNoFragmentArgs(holiday=$holiday, holidayYear=$holidayYear, id=$id)"

    companion object {

    }
}
