/*
 * Maps raw location points to view points one for one, keeping their order; a missing latitude or
 * longitude becomes 0.0.
 */
package app.mileage3

import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.ManualRoutePointViewEntity
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw

object RoutePointMapper {
    fun toRoutePoints(point: List<PointRaw>): List<ManualRoutePointViewEntity> {
        return point.map {
            ManualRoutePointViewEntity(
                lat = it.latitude ?: 0.0,
                lng = it.longitude ?: 0.0,
            )
        }
    }
}
