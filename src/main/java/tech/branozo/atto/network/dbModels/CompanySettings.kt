/*
 * Carries one company's settings record exchanged as JSON through Gson, where each @SerializedName
 * maps a snake_case key onto a Kotlin property. The record spans the week's start day, hour
 * limits, daily and weekly overtime switches, payroll fields, and a set of boolean permission and
 * feature flags. c_settings_id has no annotation, so Gson matches it by its own field name.
 */
package tech.branozo.atto.network.dbModels

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so keys
 * absent from the JSON keep these defaults: false for flags, empty strings for text, null for the
 * id and payroll dates. equals, hashCode and copy cover all of these mutable properties.
 */
data class CompanySettings(
        var c_settings_id: Int? = null,

        @SerializedName("company_id")
        var companyId: Int = 0,

        @SerializedName("start_day")
        var startDay: String = "",

        @SerializedName("h_in_week")
        var hInWeek: String = "",

        @SerializedName("h_in_day")
        var hInDay: String = "",

        @SerializedName("daily_ot")
        var isDailyOt: Boolean = false,

        @SerializedName("weekly_ot")
        var isWeeklyOt: Boolean = false,

        @SerializedName("overtime")
        var overtime: String = "",

        @SerializedName("payroll")
        var payroll: String = "",

        @SerializedName("first_payroll")
        var firstPayroll: String? = null,

        @SerializedName("second_payroll")
        var secondPayroll: String? = null,

        @SerializedName("email_report_enabled")
        var isEmailReportEnabled: Boolean = false,

        @SerializedName("allow_manual_entries")
        var isAllowManualEntries: Boolean = false,

        @SerializedName("manage_entries_admin")
        var isManageEntriesAdmin: Boolean = false,

        @SerializedName("manage_entries_manager")
        var isManageEntriesManager: Boolean = false,

        @SerializedName("manage_entries_employee")
        var isManageEntriesEmployee: Boolean = false,

        @SerializedName("enable_location_tracking")
        var isEnableLocationTracking: Boolean = false,

        @SerializedName("allow_specific_permission")
        var isAllowSpecificPermission: Boolean = false,

        @SerializedName("require_jobs_on_clock_in")
        var isRequireJobsOnClockIn: Boolean = false,

        @SerializedName("enable_departments")
        var isEnableDepartments: Boolean = false

)
