package tech.branozo.atto.customClasses

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import org.osmdroid.api.IGeoPoint
import org.osmdroid.views.Projection
import tech.branozo.atto.R

/**
 * Draws a job site's radius circle over the map: the circle is centred on the geo point and its
 * radius in meters is turned into pixels with the map's current projection.
 */
class CustomMapMarker @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private var radiusInMeters = 0f
    private var geoPoint: IGeoPoint? = null
    private var projection: Projection? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.accentColor)
        alpha = 60
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.accentColor)
    }

    fun setRadius(radiusInMeters: Float) {
        this.radiusInMeters = radiusInMeters
    }

    fun setGeoPoint(geoPoint: IGeoPoint) {
        this.geoPoint = geoPoint
    }

    fun setProjection(projection: Projection) {
        this.projection = projection
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val projection = projection ?: return
        val geoPoint = geoPoint ?: return
        val center = projection.toPixels(geoPoint, null)
        val radius = projection.metersToPixels(radiusInMeters, geoPoint.latitude, projection.zoomLevel)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, fillPaint)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, strokePaint)
    }
}
