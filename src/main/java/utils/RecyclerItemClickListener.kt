/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks that carry the row view
 * and its adapter position. A GestureDetector decides what counts as a gesture. Intercepted events
 * over a row are fed to the detector; taps are reported from the intercept, and long presses from
 * the detector's own callback. The listener never claims the touch, so rows and scrolling still
 * receive it.
 */
package utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Reports taps and long presses on the rows of a RecyclerView, with the row's position. */
class RecyclerItemClickListener(
    context: Context,
    recyclerView: RecyclerView,
    private val listener: OnItemClickListener
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)

        fun onLongItemClick(view: View, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes the detector report the lifting of a single tap, which
        // onInterceptTouchEvent turns into onItemClick.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            // Looks up the row under the press point; a press on empty space reports nothing.
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            // The position is RecyclerView.NO_POSITION when the row has no current adapter
            // position, such as while it is being removed.
            listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Events over empty space are not passed to the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child))
        }
        // False, so the RecyclerView and its rows keep handling the touch normally.
        return false
    }

    /**
     * Never called, since interception is never claimed.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
