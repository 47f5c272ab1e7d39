/*
 * Draws one movement stop as an osmdroid overlay: a tinted disc whose size follows the map zoom,
 * plus a fixed-size pin above its centre. The paints, the point and the rectangle are built once
 * and reused on every draw call.
 */
package overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay

/**
 * A stop of the movement map: a disc of [radius] metres around [position], filled with [bgColor]
 * at 1/[opacity] strength and ringed with [color]; a pointer of [sweepDegree] degrees marks the
 * centre.
 */
class MovementMarker(
    context: Context,
    val markerId: Int,
    val position: GeoPoint,
    val radius: Float,
    val opacity: Int = 6,
    val color: Int,
    val bgColor: Int,
    val sweepDegree: Float = 20f
) : Overlay(context) {

    private val density = context.resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Alpha is 255 divided by opacity: 6 gives 42. An opacity of 0 or less is raised to 1, so
        // the fill is opaque instead of dividing by zero.
        color = Color.argb(255 / opacity.coerceAtLeast(1), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))
    }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = this@MovementMarker.color
    }
    private val pointer = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@MovementMarker.color
    }
    private val pixel = Point()
    private val oval = RectF()

    override fun draw(canvas: Canvas, projection: Projection) {
        if (!isEnabled) return
        projection.toPixels(position, pixel)
        val x = pixel.x.toFloat()
        val y = pixel.y.toFloat()
        // Turns the radius in metres into pixels at this latitude and zoom, so the disc keeps its
        // ground size as the map zooms.
        val r = projection.metersToPixels(radius, position.latitude, projection.zoomLevel)
        canvas.drawCircle(x, y, r, fill)
        canvas.drawCircle(x, y, r, ring)
        val p = 12 * density
        // Sets a 24 dp box centred 12 dp above the stop. The wedge fans from the box centre toward
        // straight down, with its arc reaching the stop's point, and a 6 dp dot covers the box
        // centre.
        oval.set(x - p, y - 2 * p, x + p, y)
        canvas.drawArc(oval, 90f - sweepDegree / 2, sweepDegree, true, pointer)
        canvas.drawCircle(x, y - p, p / 2, pointer)
    }
}
