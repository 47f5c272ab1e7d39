/*
 * Keeps a copy of the nearest sticky item pinned in a LinearLayout above a RecyclerView while it
 * scrolls. attach stores the listener, list and adapter, finds or creates the container in the
 * list's parent, and registers a scroll listener. It must run before any other call, since the
 * lateinit fields are read everywhere. Each scroll either clears all headers when back at the top
 * or posts an update. That update drops headers no longer needed, walks back to the nearest sticky
 * position and builds its view through the adapter. The headers map records per position whether
 * its view is in the container, and each view is tagged with its position.
 */
package app.stickyheader

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.R.color as ColorRes
import app.res.ResourceIds

/**
 * Controller class that manages sticky headers for a RecyclerView
 */
class StickyHeaderController {

    private var container : LinearLayout? = null

    /**
     * Last vertical scroll offset seen, compared with the next one to tell whether the list moved
     * down.
     */
    private var scrollOffset = 0
    /**
     * Starts true so no header shows before the first scroll.
     */
    private var atTop = true

    private lateinit var listener: StickyPositionListener
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StickyHeaderAdapter
    /**
     * Maps position to an attached flag; removed headers keep their key with false, so both
     * removal loops skip them.
     */
    private val headers: MutableMap<Int, Boolean> by lazy { createHeaderMap() }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisibleItem = layoutManager.i2()
            // Both checks are needed: position 0 alone does not mean the child at index 0 is flush
            // with the top.
            atTop = firstVisibleItem == 0 && recyclerView.getChildAt(0)?.top == 0
            onScrollChanged(recyclerView.computeVerticalScrollOffset())
        }
    }

    private fun setupContainer() {
        // Reuses a container already in the parent with this id, so attaching again does not add a
        // second one.
        container = (recyclerView.parent as? ViewGroup)?.findViewById<LinearLayout>(ResourceIds.stickyHeaderContainer)
        if (container == null) {
            container = LinearLayout(recyclerView.context)
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            container?.id = ResourceIds.stickyHeaderContainer
            container?.orientation = LinearLayout.VERTICAL
            (recyclerView.parent as? ViewGroup)?.addView(container, params)
        }

        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun attachHeader(position: Int) {
        // Skips positions already showing, so repeated updates for the same header do not stack
        // copies.
        val headerPresent = headers[position] ?: false
        if (headerPresent) {
            return
        }

        val container = container ?: return

        // Builds the header with the adapter's own create and bind, so it matches the list row at
        // that position.
        val type = adapter.getItemViewType(position)
        val newHeader = adapter.createViewHolder(container, type)
        adapter.bindViewHolder(newHeader, position)
        val v = newHeader.itemView
        v.setBackgroundColor(ContextCompat.getColor(v.context, ColorRes.stickyHeaderBackground))
        // The tag lets removeHeader find this view by position later.
        v.tag = position
        container.addView(v, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        headers[position] = true

        // Requests layout in a later message, after the view has been added.
        recyclerView.post {
            relayoutStickyHeader(container)
        }
    }

    private fun relayoutStickyHeader(container: LinearLayout) {
        container.requestLayout()
    }

    interface StickyPositionListener {
        fun isStickyPosition(position: Int): Boolean
    }

    private fun clearHeaders() {
        headers.clear()
        container?.removeAllViews()
    }

    private fun createHeaderMap(): MutableMap<Int, Boolean> {
        return LinkedHashMap()
    }

    // Walks back from the first visible item to the nearest sticky position
    private fun findNextStickyHeader(): Int {
        val xMin: Int = 0
        var firstVisible: Int = layoutManager?.i2() ?: return -1
        // Example: if i2() gives 7 and only 3 is sticky, it checks 7, 6, 5 and 4, then stops at 3.
        // With no sticky position it falls to -1.
        while (firstVisible >= xMin && !listener.isStickyPosition(firstVisible)) {
            firstVisible--
        }
        return when {
            firstVisible < xMin -> -1
            else -> firstVisible
        }
    }

    private val layoutManager: LinearLayoutManager?
        get() = recyclerView.layoutManager as? LinearLayoutManager

    private fun onScrollChanged(scrollY: Int) {
        // Back at the top and not scrolling down: no header is needed
        if (atTop && scrollY <= scrollOffset) {
            clearHeaders()
        } else {
            scheduleUpdate()
        }

        // Saved after the check so the next call compares against this scroll.
        scrollOffset = scrollY
    }

    private fun updateStickyHeader() {
        // A posted update can run after the list is back at the top, so the check is repeated
        // here.
        if (atTop) {
            return
        }

        val headerPosition = findNextStickyHeader()
        if (headerPosition == -1) {
            return
        }

        // Headers before the chosen position and non-sticky ones go first; those after it are left
        // to removeHeadersOffscreen.
        removeOtherHeaders(headerPosition)
        attachHeader(headerPosition)
    }

    private fun removeOtherHeaders(headerPosition: Int) {
        headers.entries.forEach { (pos, attached) ->
            if (!listener.isStickyPosition(pos) || pos < headerPosition) {
                if (!attached) return@forEach
                removeHeader(pos)
            }
        }
    }

    private fun removeHeader(position: Int) {
        // Keeps a missing or already removed position from touching the container.
        if (headers[position] != true) {
            return
        }

        container?.findViewWithTag<View>(position)?.run {
            container?.removeView(this)
        }

        // Sets false instead of deleting the key, so the map's keys do not change while callers
        // iterate its entries.
        headers[position] = false
    }

    private fun removeHeadersOffscreen() {
        val firstVisiblePosition: Int = layoutManager?.i2() ?: return
        headers.entries.forEach { (pos, attached) ->
            if (!listener.isStickyPosition(pos) || pos > firstVisiblePosition) {
                if (!attached) return@forEach
                removeHeader(pos)
            }
        }
    }

    fun attach(listener: StickyPositionListener, recyclerView: RecyclerView, adapter: StickyHeaderAdapter) {
        this.listener = listener
        this.recyclerView = recyclerView
        this.adapter = adapter
        setupContainer()
        // Clears any headers left from an earlier attach, since the container may be reused.
        clearHeaders()
        scheduleUpdate()
    }

    fun detach() {
        // Only the scroll listener is removed; the container and its headers stay.
        recyclerView.removeOnScrollListener(scrollListener)
    }

    fun scheduleUpdate() {
        // Runs the update in a later message on the view's queue rather than inside the current
        // callback.
        recyclerView.post { updateAfterLayout() }
    }

    private fun updateAfterLayout() {
        // Offscreen headers are removed first, so updateStickyHeader works from the headers still
        // in range.
        removeHeadersOffscreen()
        updateStickyHeader()
    }
}
