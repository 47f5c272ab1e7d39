/*
 * Holds the choices for a new shift, namely dates, a pair of hour strings, a job site and the
 * chosen members, and moves them across a Parcel by hand. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order: the dates block,
 * shiftHours as a serializable, the jobSite block, then the members block.
 */
package app.shiftview

import kotlin.Pair
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import java.util.Date
import members.ui.SchedulingMemberListItemViewEntity

/** The name the new-shift screen and its mappers use for this entity. */
typealias ShiftViewEntity = NewShiftViewEntity

/**
 * Only members is non-null, so it is written as a count followed by its values with no presence
 * flag.
 */
data class NewShiftViewEntity(
		val dates: List<Date>?,
		val shiftHours: Pair<String, String>?,
        val jobSite: FavoriteLocation?,
		val members: List<SchedulingMemberListItemViewEntity>
) : Parcelable {

    override fun toString(): String {
        return "NewShiftViewEntity(dates=$dates, shiftHours=$shiftHours, jobSite=$jobSite, members=$members)"
    }

    /**
     * For example, two dates and no job site write 1, 2, date, date, then the pair, then 0, then
     * the member count and each member.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        if (dates == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(dates.size)
            for (item in dates) {
                parcel.writeSerializable(item)
            }
        }

        // kotlin.Pair is Serializable, so the whole pair goes in as one value, and a null pair is
        // written the same way.
        parcel.writeSerializable(shiftHours)

        if (jobSite == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The job site writes its own fields inline, and these are read back through
            // FavoriteLocation.CREATOR.
            jobSite.writeToParcel(parcel, flags)
        }

        parcel.writeInt(members.size)
        for (item in members) {
            // writeValue accepts only types that Parcel supports, so each member must be, for
            // example, Parcelable or Serializable.
            parcel.writeValue(item)
        }
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<NewShiftViewEntity> {
        override fun createFromParcel(`in`: Parcel): NewShiftViewEntity {

            // Reads the presence flag first, then the count and that many serialized dates.
            val dates: ArrayList<Serializable?>? = if (`in`.readInt() == 0) null else {
                val size = `in`.readInt()
                val dateList = ArrayList<Serializable?>(size)
                for (i in 0 until size) {
                    dateList.add(`in`.readSerializable())
                }
                dateList
            }

            // The cast holds only for what writeToParcel wrote here; an Pair or null.
            val shiftHours = `in`.readSerializable() as Pair<*, *>?

            val jobSite: FavoriteLocation? = if (`in`.readInt() == 0) null else
                FavoriteLocation.CREATOR.createFromParcel(`in`)

            val sizeMembers = `in`.readInt()
            val members = ArrayList<Any?>(sizeMembers)
            for (i in 0 until sizeMembers) {
                // The class loader of this class is used to rebuild each member value.
                members.add(`in`.readValue(NewShiftViewEntity::class.java.classLoader))
            }

            // The element types are not checked here, so a mismatch only shows up when the lists
            // are later used.
            @Suppress("UNCHECKED_CAST")
            return NewShiftViewEntity(dates as List<Date>?, shiftHours as Pair<String, String>?, jobSite, members as List<SchedulingMemberListItemViewEntity>)
        }

        override fun newArray(size: Int): Array<NewShiftViewEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewShiftViewEntity> = ParcelCreator()
    }

}
