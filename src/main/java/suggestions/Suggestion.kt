package suggestions

import tech.branozo.atto.network.favoriteLocations.Address

/** A place the location search found, with its coordinates as the server sends them. */
data class Suggestion(val place: Address, val longitude: String?, val latitude: String?)
