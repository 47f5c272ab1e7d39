package schedule.entity

import app.shift.ShiftMember
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import java.util.Date

/** The edit-shift form: day, hours ("HH:mm" start and end), job site and member. */
data class EditShiftViewEntity(
    val date: Date? = null,
    val shiftHours: Pair<String, String>? = null,
    val location: FavoriteLocation? = null,
    val member: ShiftMember? = null
)
