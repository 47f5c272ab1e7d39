/*
 * Carries one member's time entries for a single day, which Gson fills from JSON, and copies them
 * into and out of an Android Parcel. writeToParcel writes the fields in declaration order, putting
 * a 0 or 1 int before each nullable field and a count before each list. The nested Creator reads
 * them back in that same order, so changing one side without the other shifts every later read.
 */
package tech.branozo.atto.network.memberdailytimeentries

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll

@Keep
data class MemberDailyTimeEntriesResponse(
    @SerializedName("member")
    val member: Member,
    @SerializedName("can_add_entry")
    val canAddEntry: Boolean,
    @SerializedName("overview")
    val overview: List<Overview>?,
    @SerializedName("payroll")
    val payroll: Payroll?,
    @SerializedName("period")
    val period: Period,
    @SerializedName("entries")
    val entries: List<EntriesItem> = ArrayList(),
    @SerializedName("job_codes")
    val jobCodes: List<JobCodesItem>? = ArrayList(),
    @SerializedName("entry_type")
    val entryType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            member.writeToParcel(parcel, flags)
            // The flag is stored as 1 for true and 0 for false, and the reader treats any nonzero
            // int as true.
            writeInt(if (canAddEntry) 1 else 0)
            // A null overview writes only 0, while a list of two items writes 1, then 2, then the
            // two items, so an empty list (1, 0) stays distinct from null.
            with(overview) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    for (overviewItem in this)
                        overviewItem.writeToParcel(parcel, flags)
                }
            }
            with(payroll) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            period.writeToParcel(parcel, flags)
            // entries is non-null, so it gets a count but no presence flag, and the reader must
            // not expect one here.
            writeInt(entries.size)
            for (entriesItem in entries)
                entriesItem.writeToParcel(parcel, flags)
            with(jobCodes) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    for (jobCodesItem in this)
                        jobCodesItem.writeToParcel(parcel, flags)
                }
            }
            // Written last, so the Creator's final readString becomes the last constructor
            // argument.
            writeString(entryType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberDailyTimeEntriesResponse> {
        override fun createFromParcel(parcel: Parcel): MemberDailyTimeEntriesResponse {
            // Each nested object is read with its own CREATOR, which must consume exactly what its
            // writeToParcel wrote.
            val member = Member.CREATOR.createFromParcel(parcel)
            val canAddEntry = parcel.readInt() != 0
            // Nullable lists are prefixed with a presence flag, then their size
            val overview = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read just before both presizes the list's capacity and bounds the
                // repeat loop.
                ArrayList<Overview>(size).apply {
                    repeat(size) { add(Overview.CREATOR.createFromParcel(parcel)) }
                }
            }
            // Payroll uses the same presence flag as the lists but has no count.
            val payroll = if (parcel.readInt() == 0) null else Payroll.CREATOR.createFromParcel(parcel)
            val period = Period.CREATOR.createFromParcel(parcel)
            val entriesSize = parcel.readInt()
            val entries = ArrayList<EntriesItem>(entriesSize).apply {
                repeat(entriesSize) { add(EntriesItem.CREATOR.createFromParcel(parcel)) }
            }
            val jobCodes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<JobCodesItem>(size).apply {
                    repeat(size) { add(JobCodesItem.CREATOR.createFromParcel(parcel)) }
                }
            }
            return MemberDailyTimeEntriesResponse(
                member,
                canAddEntry,
                overview,
                payroll,
                period,
                entries,
                jobCodes,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MemberDailyTimeEntriesResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDailyTimeEntriesResponse> = Creator()
    }
}
