/*
 * Holds the reference lists that arrive together in one JSON response, each field bound by its
 * SerializedName key. @Keep stops shrinking from removing or renaming the class and its members,
 * which the reflective Gson mapping relies on.
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/**
 * When built from Kotlin, every list defaults to a new empty ArrayList, so callers may leave any
 * of them out. links has no default and must always be passed.
 */
@Keep
data class InitListsResponse(
        @SerializedName("weekdays")
        val weekdays: List<Weekday> = ArrayList<Weekday>(),
        @SerializedName("payroll_schedulers")
        val payrollSchedulers: List<PayrollScheduler> = ArrayList<PayrollScheduler>(),
        @SerializedName("company_jobs")
        val companyJobs: List<CompanyJobResponse> = ArrayList<CompanyJobResponse>(),
        @SerializedName("company_departments")
        val companyDepartments: List<CompanyDepartmentResponse> = ArrayList<CompanyDepartmentResponse>(),
        @SerializedName("company_pto")
        val companyPTOs: List<RallaVelResponse> = ArrayList<RallaVelResponse>(),
        @SerializedName("job_sites")
        val jobSites: List<FavoriteLocation> = ArrayList(),
        @SerializedName("break_codes")
        val breakCodes: List<MibeTraResponse> = ArrayList(),
        @SerializedName("currencies")
        val currencies: List<Currency> = ArrayList(),
        @SerializedName("links")
        val links: Links
)
