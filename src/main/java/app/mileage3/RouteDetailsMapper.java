/*
 * Singleton that converts a RouteDetailsRaw into a RouteDetailsViewEntity. A null input or null
 * fields become empty values, so the view entity never receives null for miles or totalLogged.
 */
package app.mileage3;

import kotlin.collections.CollectionsKt;

import valromex.viewmodel.RouteDetailsViewEntity;

import java.util.List;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.RouteDetailsRaw;

public final class RouteDetailsMapper {
    public static final RouteDetailsMapper instance = new RouteDetailsMapper();

    private RouteDetailsMapper() {
    }

    public final RouteDetailsViewEntity mapRouteDetails(RouteDetailsRaw raw) {
        List points;
        String miles = raw != null ? raw.getMiles() : null;
        String milesValue = miles == null ? "" : miles;
        RoutePointMapper pointMapper = RoutePointMapper.INSTANCE;
        List pointsRaw = raw != null ? raw.getPoints() : null;
        // A missing point list is replaced with an empty list before RoutePointMapper runs, so
        // toRoutePoints is never handed null. For example, a null raw gives empty strings for
        // miles and totalLogged and passes an empty list to toRoutePoints.
        if (pointsRaw == null) {
            points = CollectionsKt.emptyList();
        } else {
            points = pointsRaw;
        }
        List routePoints = pointMapper.toRoutePoints(points);
        String totalLogged = raw != null ? raw.getTotalLogged() : null;
        String totalLoggedValue = totalLogged == null ? "" : totalLogged;
        return new RouteDetailsViewEntity(milesValue, routePoints, totalLoggedValue);
    }
}
