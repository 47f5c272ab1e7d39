/*
 * Carries the member's settings between the server JSON, the local table and Android Parcels,
 * using Gson for both the network and the Parcel form. Gson builds instances through the
 * parameterless constructor that Kotlin generates because every constructor parameter has a
 * default, so keys absent from incoming JSON keep those defaults; for example, reminders stays a
 * fresh Reminders(). isShiftStartTime is declared in the class body, so Gson and the table adapter
 * carry it, but the data-class equals, hashCode, toString and copy ignore it.
 */
package tech.branozo.atto.network.dbModels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The member's own settings: reminders, overtime rules and location options. Read from the
 * init and settings endpoints, sent back on update, and stored locally (table
 * `UserSettingsResponse`). It travels in a Parcel as its JSON form.
 */
@Keep
data class UserSettingsResponse(
    var id: Int = 0,

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("show_rating")
    var isShowRating: Boolean = false,

    @SerializedName("rating_date")
    var ratingDate: String? = null,

    @SerializedName("clock_in")
    var isClockIn: Boolean = false,

    @SerializedName("clock_out")
    var isClockOut: Boolean = false,

    @SerializedName("manual_entry")
    var isManualEntry: Boolean = false,

    @SerializedName("overtime_passed")
    var isOvertimePassed: Boolean = false,

    @SerializedName("employees_take_break")
    var isEmployeesTakeBreak: Boolean = false,

    @SerializedName("employees_leave_break")
    var isEmployeesLeaveBreak: Boolean = false,

    @SerializedName("location_tracking_enabled")
    var isLocationTrackingEnabled: Boolean = false,

    @SerializedName("enabled_location_permission")
    var isEnabledLocationPermission: Boolean = false,

    @SerializedName("enabled_storage_permission")
    var isEnabledStoragePermission: Boolean = false,

    @SerializedName("am_pm_time_format")
    var isAmPmTimeFormat: Boolean = false,

    @SerializedName("enter_job_site")
    var isEnterJobSite: Boolean = false,

    @SerializedName("leave_job_site")
    var isLeaveJobSite: Boolean = false,

    @SerializedName("pay_rate_enabled")
    var payRateEnabled: Boolean = false,

    @SerializedName("reminders")
    var reminders: Reminders = Reminders(),

    @SerializedName("shift_before_start_time")
    var shiftBeforeStartTime: String? = null,

    @SerializedName("shift_after_missed_clock_in")
    var shiftAfterMissedClockIn: String? = null,

    @SerializedName("shift_before_end_time")
    var shiftBeforeEndTime: String? = null,

    @SerializedName("shift_after_missed_clock_out")
    var shiftAfterMissedClockOut: String? = null,

    @SerializedName("weekly_overtime")
    var isWeeklyOvertime: Boolean = false,

    @SerializedName("weekly_calculate_after")
    var weeklyCalculateAfter: String? = null,

    @SerializedName("weekly_pay_rate")
    var weeklyPayRate: Float = 0f,

    @SerializedName("daily_overtime")
    var isDailyOvertime: Boolean = false,

    @SerializedName("daily_calculate_after")
    var dailyCalculateAfter: String? = null,

    @SerializedName("daily_pay_rate")
    var dailyPayRate: Float = 0f,

    @SerializedName("daily_double_overtime")
    var isDailyDoubleOvertime: Boolean = false,

    @SerializedName("daily_double_calculate_after")
    var dailyDoubleCalculateAfter: String? = null,

    @SerializedName("daily_double_pay_rate")
    var dailyDoublePayRate: Float = 0f,

    @SerializedName("seventh_day_overtime")
    var isSeventhDayOvertime: Boolean? = null,

    @SerializedName("saturdays")
    var isSaturdays: Boolean? = null,

    @SerializedName("saturdays_pay_rate")
    var saturdaysPayRate: Double? = null,

    @SerializedName("sundays")
    var isSundays: Boolean? = null,

    @SerializedName("sundays_pay_rate")
    var sundaysPayRate: Double? = null,

    @SerializedName("public_holidays")
    var isPublicHolidays: Boolean? = null,

    @SerializedName("public_holiday_country_id")
    var publicHolidayCountryId: Int? = null,

    @SerializedName("public_holiday_country_name")
    var publicHolidayCountryName: String? = null,

    @SerializedName("public_holidays_pay_rate")
    var publicHolidaysPayRate: Double? = null,

    @SerializedName("night_shifts")
    var isNightShifts: Boolean? = null,

    @SerializedName("night_shift_calculate_from")
    var nightShiftCalculateFrom: String? = null,

    @SerializedName("night_shift_calculate_till")
    var nightShiftCalculateTill: String? = null,

    @SerializedName("night_shift_pay_rate")
    var nightShiftPayRate: Double? = null
) : Parcelable {
    /** Shift alarms on/off. */
    @SerializedName("shift_start_time")
    var isShiftStartTime: Boolean = false

    // Writes the whole object as a single JSON string, so the Parcel holds exactly one value and
    // createFromParcel needs exactly one read. The keys are the SerializedName names, the same as
    // the network form. Gson leaves null fields out by default, so a null ratingDate is absent
    // from the string and comes back null from the constructor default.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this))
    }

    // No file descriptors are written, so there are no special contents to report.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * One Gson instance serves every write and read of this type. Both directions must use the
         * same configuration, or a field named or skipped differently on one side would be lost in
         * the round trip.
         */
        private val GSON = Gson()

        @JvmField
        val CREATOR: Parcelable.Creator<UserSettingsResponse> = object : Parcelable.Creator<UserSettingsResponse> {
            // Reads back the single string written by writeToParcel and lets Gson rebuild the
            // object. Constructor defaults fill any key the string lacks.
            override fun createFromParcel(parcel: Parcel): UserSettingsResponse =
                GSON.fromJson(parcel.readString(), UserSettingsResponse::class.java)

            // Every slot starts null; the Parcel machinery fills the slots through
            // createFromParcel.
            override fun newArray(size: Int): Array<UserSettingsResponse?> = arrayOfNulls(size)
        }
    }
}
