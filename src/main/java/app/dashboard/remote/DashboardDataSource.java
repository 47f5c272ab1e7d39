package app.dashboard.remote;

import app.common.resource.Resource;
import app.dashboard2.TeamActivityStatusOverview;
import kotlinx.coroutines.flow.Flow;

/**
 * The dashboard's sections as flows of Resource: each emits Loading, then one Success or Error.
 */
public interface DashboardDataSource {
    Flow<Resource<Object>> getDashboardRequests();

    Flow<Resource<Object>> getTeamActivityStatus();

    Flow<Resource<Object>> getReportsOverview();

    Flow<Resource<Object>> getTeamMembers();

    Flow<Resource<Object>> getUpcomingShifts();

    /** The team activity section. */
    @SuppressWarnings("unchecked")
    default Flow<Resource<TeamActivityStatusOverview>> fetchShifts() { return (Flow) getTeamActivityStatus(); }

    /** The week's time reports. */
    default Flow<Resource<Object>> fetchTimesheet() { return getReportsOverview(); }

    /** Pending (leave) requests. */
    default Flow<Resource<Object>> fetchLeaves() { return getDashboardRequests(); }

    /** Today's shift and status of the user. */
    default Flow<Resource<Object>> fetchProfile() { return getTeamMembers(); }

    /** Upcoming shifts. */
    default Flow<Resource<Object>> fetchSync() { return getUpcomingShifts(); }
}
