/*
 * Route data contract for the mileage screens. Four operations are suspend-style, taking a
 * Continuation and returning Object, and each delivers a Flow of Resource values: route
 * calculation, route estimation as a string, saving a manual route, and location search.
 * getRouteSettings is the only plain synchronous call.
 */
package app.mileage3;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import app.common.resource.Resource;
import valromex.viewmodel.CreateRouteResponseViewEntity;
import valromex.viewmodel.RouteDetailsViewEntity;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.RouteSettingsViewEntity;

public interface RouteRepository {
    Object calculateRoute(String startPoint, String endPoint, Continuation<? super Flow<? extends Resource<RouteDetailsViewEntity>>> continuation);

    Object estimateRoute(String startPoint, String endPoint, Continuation<? super Flow<? extends Resource<String>>> continuation);

    RouteSettingsViewEntity getRouteSettings();

    Object saveManualRoute(ManualRouteBody manualRouteBody, Continuation<? super Flow<? extends Resource<CreateRouteResponseViewEntity>>> continuation);

    Object searchLocation(String query, Continuation<? super Flow<? extends Resource<? extends List<?>>>> continuation);
}
