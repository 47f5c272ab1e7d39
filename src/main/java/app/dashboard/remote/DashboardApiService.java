/*
 * Retrofit interface for the dashboard's five GET endpoints. Each method returns a Call that has
 * not run yet; the raw model is only fetched once the caller executes or enqueues it.
 */
package app.dashboard.remote;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.GET;

import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardReportsOverviewRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestsRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.TeamActivityStatusOverviewRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftsResponseRaw;

public interface DashboardApiService {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance
     * that creates this service.
     */
    @GET("v2/schedule/dashboard/requests")
    Call<DashboardRequestsRaw> getDashboardRequests();

    @GET("v2/team-activity/dashboard/overview")
    Call<TeamActivityStatusOverviewRaw> getTeamActivityOverview();

    @GET("v2/time-reports/dashboard/overview")
    Call<DashboardReportsOverviewRaw> getTimeReportsOverview();

    /**
     * Only this call wraps a List; the others wrap a single raw object in Response.
     */
    @GET("v2/schedule/dashboard/today")
    Call<List<TodayShiftsRaw>> getTodayShifts();

    /**
     * Unlike today's shifts, upcoming shifts arrive wrapped in one response object, not a bare
     * list.
     */
    @GET("v2/schedule/dashboard/upcoming")
    Call<UpcomingShiftsResponseRaw> getUpcomingShifts();
}
