package com.solvinia.chat.utils.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smoothly scrolls the RecyclerView to the specified index and
 * snaps the target item using the given snap preference on both axes.
 *
 * @param targetPosition the index to scroll to
 * @param speed the snap preference used for the target item (-1 snaps to start)
 */
fun RecyclerView.smoothSnapToPosition(targetPosition: Int, speed: Int = -1) {

    // LinearSmoothScroller uses -1 to snap to start, 1 to end and 0 for least movement; the same
    // value applies on both axes.
    val smoothScroller = object : LinearSmoothScroller(this.context) {
        override fun getHorizontalSnapPreference(): Int {
            return speed
        }

        override fun getVerticalSnapPreference(): Int {
            return speed
        }
    }
    smoothScroller.targetPosition = targetPosition
    // Does nothing when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)

}

/**
 * Throws if the layout manager is not a LinearLayoutManager.
 */
val RecyclerView.currentPosition get() = (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
