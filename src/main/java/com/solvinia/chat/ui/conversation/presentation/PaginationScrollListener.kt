/*
 * Reports each change of the last visible position and asks subclasses to load more once the
 * list's end is visible, gated by isLoading and isLastPage.
 */
package com.solvinia.chat.ui.conversation.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so the first scroll reports a change unless item 0 is the last one visible.
     */
    private var lastPosition: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

        if (lastPosition != lastVisibleItemPosition) {
            onPositionChanged(lastVisibleItemPosition)
            lastPosition = lastVisibleItemPosition
        }

        if (!isLoading() && !isLastPage()) {
            // For example, 10 children, first visible 40 and 50 items in total give 50 >= 50, so
            // loading starts. This repeats on every scroll event, so isLoading must become true to
            // stop repeat calls. The >= 0 test skips the -1 that RecyclerView returns when no
            // position is found.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
            ) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun onPositionChanged(position: Int)

    protected abstract fun loadMoreItems()

    protected abstract fun isLoading(): Boolean

    protected abstract fun isLastPage(): Boolean
}
