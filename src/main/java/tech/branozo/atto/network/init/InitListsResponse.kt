package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

@Keep
data class InitListsResponse(
        @c_2("weekdays")
        val weekdays: List<Weekday> = ArrayList<Weekday>(),
        @c_2("payroll_schedulers")
        val payrollSchedulers: List<PayrollScheduler> = ArrayList<PayrollScheduler>(),
        @c_2("company_jobs")
        val companyJobs: List<CompanyJobResponse> = ArrayList<CompanyJobResponse>(),
        @c_2("company_departments")
        val companyDepartments: List<CompanyDepartmentResponse> = ArrayList<CompanyDepartmentResponse>(),
        @c_2("company_pto")
        val companyPTOs: List<RallaVelResponse> = ArrayList<RallaVelResponse>(),
        @c_2("job_sites")
        val jobSites: List<FavoriteLocation> = ArrayList(),
        @c_2("break_codes")
        val breakCodes: List<MibeTraResponse> = ArrayList(),
        @c_2("currencies")
        val currencies: List<Currency> = ArrayList(),
        @c_2("links")
        val links: Links
)
