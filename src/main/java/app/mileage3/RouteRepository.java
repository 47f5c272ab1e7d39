package app.mileage3;

import coroutines.Continuation;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.RouteSettingsViewEntity;

/**
 * The Object returns and Continuation parameters are how suspending functions appear from Java;
 * the result arrives through the continuation or is returned directly.
 */
public interface RouteRepository {
    Object calculateRoute(String startPoint, String endPoint, Continuation continuation);

    Object estimateRoute(String startPoint, String endPoint, Continuation continuation);

    /**
     * The only non-suspending member, so route settings are read synchronously.
     */
    RouteSettingsViewEntity getRouteSettings();

    Object saveManualRoute(ManualRouteBody manualRouteBody, Continuation continuation);

    Object searchLocation(String query, Continuation continuation);
}
