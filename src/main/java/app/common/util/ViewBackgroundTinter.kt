/*
 * Recolours the stroke or fill of a view's GradientDrawable background. mutate gives the view its
 * own drawable state, so other views that share the resource keep their colours.
 */
package app.common.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import utils.KeyboardUtils

/** Colours a view whose background is a shape drawable (a status dot or ring). */
object ViewBackgroundTinter {
    private const val STROKE_WIDTH_DP = 2f

    @JvmStatic
    fun setStrokeColor(context: Context, view: View, colorRes: Int) {
        // A view with no background, or with another drawable type, is left unchanged.
        val shape = view.background?.mutate() as? GradientDrawable ?: return
        shape.setStroke(KeyboardUtils.dpToPx(STROKE_WIDTH_DP, context), ContextCompat.getColor(context, colorRes))
    }

    @JvmStatic
    fun setFillColor(context: Context, view: View, colorRes: Int) {
        val shape = view.background?.mutate() as? GradientDrawable ?: return
        shape.setColor(ContextCompat.getColor(context, colorRes))
    }
}
