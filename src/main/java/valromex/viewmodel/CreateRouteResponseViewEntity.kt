/*
 * Holds a created route as an immutable value for display: ids, points, start and end locations,
 * tolls and parking costs, a note, and date, time and distance fields kept as strings.
 */
package valromex.viewmodel

data class CreateRouteResponseViewEntity(
    val type: String,
    val driveId: Int,
    val localId: String,
    val uid: String,
    val userId: Int,
    val companyId: Int,
    val points: List<Any>,
    val startLocation: String,
    val endLocation: String,
    val tolls: Double,
    val parking: Double,
    val note: String,
    val date: String,
    val deleted: Boolean,
    val modified: String,
    val mapUrl: String,
    val totalLogged: String,
    val startTime: String,
    val endTime: String,
    val dateMonth: String,
    val dateDay: String,
    val miles: String,
    val units: String,
)
