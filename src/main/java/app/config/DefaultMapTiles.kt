/*
 * Returns a new one-entry array holding the default tile server base address on every call.
 */
package app.config

/**
 * Tile servers used until the backend has sent its own list (FeatureFlags.setMapTiles).
 */
object DefaultMapTiles {
    fun getTiles(): Array<String> = arrayOf("https://tile.openstreetmap.org/")
}
