/*
 * Map view that keeps its parent from intercepting touch events while a gesture is on the map, so
 * drags pan the map instead of scrolling the enclosing container.
 */
package tech.branozo.atto.customClasses

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import org.osmdroid.views.MapView

class MapInsideScrollView : MapView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A down event claims the gesture and an up event releases it; a null event matches
        // neither branch and is passed on as is.
        when (ev?.action) {
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
        }

        return super.dispatchTouchEvent(ev)
    }
}
