/*
 * Draws a clickable path on an osmdroid map, with a width that toggles between 4 and 7 dp on each
 * tap.
 */
package overlay

import android.content.Context
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polyline

/**
 * A path line that a tap selects and a second tap deselects; the selected line is drawn wider and
 * [onSelectionChanged] hears each change.
 */
class ClickablePolyline(
    context: Context,
    points: List<GeoPoint>,
    color: Int,
    private val onSelectionChanged: (Boolean) -> Unit
) : Polyline() {

    private val density = context.resources.displayMetrics.density
    var isSelected = false
        private set

    init {
        setPoints(points)
        outlinePaint.color = color
        outlinePaint.strokeWidth = 4 * density
        // Returns true so the tap is consumed; invalidate redraws the map with the new width, e.g.
        // 7 dp at density 2.0 is 14 px.
        setOnClickListener { _, mapView, _ ->
            isSelected = !isSelected
            outlinePaint.strokeWidth = (if (isSelected) 7 else 4) * density
            onSelectionChanged(isSelected)
            mapView.invalidate()
            true
        }
    }
}
