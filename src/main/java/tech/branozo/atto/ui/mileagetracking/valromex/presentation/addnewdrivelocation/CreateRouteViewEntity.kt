/*
 * Carries the fields of a route entered by hand: its endpoints, parking and toll amounts, date,
 * note, coordinate points and mileage text, plus two read-only flags that default to false.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation

import androidx.annotation.Keep
import java.util.Date

@Keep
data class CreateRouteViewEntity(
    var localId: String? = null,
    var uid: String? = null,
    var start: String? = null,
    var end: String? = null,
    var startLocation: String? = null,
    var endLocation: String? = null,
    var parking: Double? = null,
    var tolls: Double? = null,
    var date: Date? = null,
    var note: String? = null,
    var points: List<ManualRoutePointViewEntity> = listOf(),
    var miles: String? = null,
    var totalLogged: String? = null,
    val shouldBindMap: Boolean = false,
    val routeCreated: Boolean = false,
)
