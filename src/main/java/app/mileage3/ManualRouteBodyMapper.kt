/*
 * Converts a route built on screen into the request body for saving a manual route. A missing text
 * field becomes an empty string, and missing parking or tolls become 0.0.
 */
package app.mileage3

import app.extensions.format
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRoutePointBody
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.CreateRouteViewEntity

object ManualRouteBodyMapper {
    fun toManualRouteBody(createRouteViewEntity: CreateRouteViewEntity): ManualRouteBody {
        return with(createRouteViewEntity) {
            // The date uses the pattern yyyy-MM-dd and falls back to an empty string when absent.
            ManualRouteBody(
                localId = this.localId ?: "",
                uid = this.uid ?: "",
                start = start ?: "",
                end = end ?: "",
                startLocation = this.startLocation ?: "",
                endLocation = this.endLocation ?: "",
                parking = this.parking ?: 0.0,
                tolls = this.tolls ?: 0.0,
                date = date?.format("yyyy-MM-dd") ?: "",
                note = note ?: "",
                points = this.points.map {
                    // Each point keeps only its latitude and longitude, in list order.
                    ManualRoutePointBody(it.lat, it.lng)
                }
            )
        }
    }
}
