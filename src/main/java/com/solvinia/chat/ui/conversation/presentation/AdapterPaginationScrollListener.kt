/*
 * Connects RecyclerView pagination to the conversation activity by reading its paging flags,
 * asking it for the next page, and marking unread messages seen.
 */
package com.solvinia.chat.ui.conversation.presentation

import androidx.recyclerview.widget.LinearLayoutManager

class AdapterPaginationScrollListener(
    private val activity: ConversationActivity,
    manager: LinearLayoutManager
) : PaginationScrollListener(manager) {
    override fun onPositionChanged(firstVisibleItemPosition: Int) {
        // The badge shows the count before the decrement. For example, with unreadCount 3 at
        // position 2, it shows 3 and the count becomes 2.
        if (firstVisibleItemPosition <= activity.unreadCount) {
            activity.adapter?.getMessage(firstVisibleItemPosition)?.let {
                activity.markMessageSeen(it)
            }
            activity.updateUnreadBadge(activity.unreadCount)
            activity.unreadCount--
        }
    }

    override fun isLastPage(): Boolean {
        return activity.isLastPage
    }

    override fun isLoading(): Boolean {
        return activity.isLoadingMessages
    }

    override fun loadMoreItems() {
        activity.loadNextPage()
    }
}
