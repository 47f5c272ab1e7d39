package events

import android.location.Location

/** Posted on the app's event bus with each new location fix of the main screen. */
data class LocationEvent(val location: Location)
