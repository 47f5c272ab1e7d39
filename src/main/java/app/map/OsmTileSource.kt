/*
 * Builds each map tile URL by unpacking zoom, x and y from the packed tile index into a
 * base/zoom/x/y.png path, then adding the configured suffix when one is set.
 */
package app.map

import tilesource.OnlineTileSource
import tileindex.TileMath
import app.config.FeatureFlags

class OsmTileSource(options: Array<String>) :
    OnlineTileSource("OSM", 0, 18, 256, ".png", options) {

    override fun getTileUrl(pMapTileIndex: Long): String {
        val baseUrl = "${this.getBaseUrl()}${TileMath.getZoom(pMapTileIndex)}/${TileMath.getX(pMapTileIndex)}/${TileMath.getY(pMapTileIndex)}.png"
        // Optional suffix appended as-is to every tile URL
        val apiKey = FeatureFlags.getTileUrlSuffix()
        return if (apiKey != null) {
            "$baseUrl$apiKey"
        } else {
            baseUrl
        }
    }
}
