package app.dashboard.remote;

import i7.K_2;

import java.util.List;

import l7.f_2;

import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardReportsOverviewRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestsRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.TeamActivityStatusOverviewRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsRaw;
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftsResponseRaw;

public interface DashboardApiService {
    /**
     * Every path carries the v2/ prefix without a leading slash; keep that form for new endpoints.
     */
    @f_2("v2/schedule/dashboard/requests")
    Object getDashboardRequests(J5.d_2<? super K_2<DashboardRequestsRaw>> continuation);

    @f_2("v2/team-activity/dashboard/overview")
    Object getTeamActivityOverview(J5.d_2<? super K_2<TeamActivityStatusOverviewRaw>> continuation);

    @f_2("v2/time-reports/dashboard/overview")
    Object getTimeReportsOverview(J5.d_2<? super K_2<DashboardReportsOverviewRaw>> continuation);

    /**
     * Only this call wraps a List; the others wrap a single raw object in K_2.
     */
    @f_2("v2/schedule/dashboard/today")
    Object getTodayShifts(J5.d_2<? super K_2<List<TodayShiftsRaw>>> continuation);

    /**
     * The continuation parameter comes last and the declared return is Object.
     */
    @f_2("v2/schedule/dashboard/upcoming")
    Object getUpcomingShifts(J5.d_2<? super K_2<UpcomingShiftsResponseRaw>> continuation);
}
