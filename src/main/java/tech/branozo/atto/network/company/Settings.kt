/*
 * Holds a company's settings as Gson reads them from JSON, with each property bound to a
 * snake_case key through SerializedName on its backing field. Every constructor parameter has a
 * null default, so Kotlin generates a no-arg constructor that Gson can use, and a key missing from
 * the JSON leaves its property null. The working-days and manage-entries values arrive as nested
 * objects of their own types.
 */
package tech.branozo.atto.network.company

import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.dbModels.UserWorkingDays
import tech.branozo.atto.network.init.ManageEntries

/**
 * Payroll, overtime, start-day and hours values are var and can change after parsing, while
 * reminders, overtime limits and nested objects are val. Because the generated equals and hashCode
 * read every property, changing a var alters them for an instance already held in a hash set or
 * map.
 */
data class Settings(

	@field:SerializedName("first_payroll")
	var firstPayroll: String? = null,

	@field:SerializedName("email_report_enabled")
	var emailReportEnabled: Boolean? = null,

	@field:SerializedName("daily_ot")
	val dailyOt: Int? = null,

	@field:SerializedName("clockout_reminder")
	val clockoutReminder: String? = null,

	@field:SerializedName("working_days")
	val userWorkingDays: UserWorkingDays? = null,

	@field:SerializedName("start_day")
	var startDay: String? = null,

	@field:SerializedName("h_in_week")
	var hInWeek: String? = null,

	@field:SerializedName("h_in_day")
	var hInDay: String? = null,

	@field:SerializedName("clockout_reminder_check")
	val clockoutReminderCheck: Boolean? = null,

	@field:SerializedName("overtime")
	var overtime: String? = null,

	@field:SerializedName("clockin_reminder")
	val clockinReminder: String? = null,

	@field:SerializedName("manage_entries")
	val manageEntries: ManageEntries? = null,

	@field:SerializedName("payroll")
	var payroll: String? = null,

	@field:SerializedName("clockin_reminder_check")
	val clockinReminderCheck: Boolean? = null,

	@field:SerializedName("second_payroll")
	var secondPayroll: String? = null,

	@field:SerializedName("weekly_ot")
	val weeklyOt: Int? = null
)
