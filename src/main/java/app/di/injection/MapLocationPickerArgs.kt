package app.di.injection

import suggestions.Suggestion

/** Where the map opens (the place found so far, if any) and which end of the drive it picks. */
data class MapLocationPickerArgs(val suggestion: Suggestion?, val isStartLocation: Boolean)
