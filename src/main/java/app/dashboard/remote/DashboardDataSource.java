package app.dashboard.remote;

/**
 * Same method names as DashboardApiService, but with the J5.d_2 parameter left raw.
 */
public interface DashboardDataSource {
    Object getDashboardRequests(J5.d_2 continuation);

    Object getTeamActivityOverview(J5.d_2 continuation);

    Object getTimeReportsOverview(J5.d_2 continuation);

    Object getTodayShifts(J5.d_2 continuation);

    Object getUpcomingShifts(J5.d_2 continuation);
}
