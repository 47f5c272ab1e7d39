/*
 * Shows the user's notifications page by page in a scroll view, loading the next page when
 * scrolling reaches the bottom. load() turns away overlapping and out-of-range requests, and each
 * response rebuilds the list's ViewEntity, whose next-page callback and tap handler lead back into
 * load() and open().
 */
package tech.branozo.atto.ui.notifications.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.di.AppNetworkModule
import models.NotificationItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.notifications.data.NotificationsApi
import tech.branozo.atto.ui.notifications.data.NotificationsPageRaw
import tech.branozo.atto.ui.notifications.presentation.view.NotificationsListView

/**
 * The notifications opened from the dashboard's top bar: unread ones under "new", read ones under
 * "earlier", a page more when scrolled to the end; a tap opens the request as its push would.
 */
class NotificationsFragment : Fragment() {
    private val api by lazy {
        AppNetworkModule.createRetrofit(AppNetworkModule.createOkHttpClient(), AppNetworkModule.createGson()).create(NotificationsApi::class.java)
    }
    private lateinit var listView: NotificationsListView
    /**
     * Null until the first page arrives, so scrolling before then requests nothing.
     */
    private var entity: NotificationsListView.ViewEntity? = null
    /**
     * Highest page the server reported; starting at 1 lets only the first page through before any
     * reply.
     */
    private var lastPage = 1
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = NotificationsListView(requireContext())
        return NestedScrollView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            // Consumes touches so they do not fall through to views beneath.
            isClickable = true
            addView(listView)
            // Fires on every scroll event while at the bottom; the loading flag in load() drops
            // the repeats.
            setOnScrollChangeListener { v: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                if (!v.canScrollVertically(1)) entity?.onFetchNextPageTriggered?.invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load(1)

    private fun load(page: Int) {
        if (loading || page > lastPage) return
        loading = true
        api.getNotifications(page).enqueue(object : Callback<NotificationsPageRaw> {
            override fun onResponse(call: Call<NotificationsPageRaw>, response: Response<NotificationsPageRaw>) {
                // Cleared before the body check, so an error response still lets a later scroll
                // retry.
                loading = false
                val body = response.body() ?: return
                if (view == null) return
                lastPage = body.lastPage
                val (new, earlier) = body.data.partition { !it.read }
                // The next-page callback captures this page, so after page 2 it asks for 3; if
                // that fails, the page-2 entity stays bound and the next scroll retries 3.
                entity = NotificationsListView.ViewEntity(new, earlier, page, { load(page + 1) }, ::open)
                listView.bind(entity!!)
            }

            override fun onFailure(call: Call<NotificationsPageRaw>, t: Throwable) {
                loading = false
            }
        })
    }

    /** Marks the notification read and opens its request, if it names one. */
    private fun open(item: NotificationItem) {
        // Items with null or empty data are neither marked read nor opened; otherwise each pair in
        // data becomes a bundle extra, and the read mark is sent without waiting for its reply.
        val data = item.data?.takeIf { it.isNotEmpty() } ?: return
        api.markRead(item.id).enqueue(object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {}
            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {}
        })
        (activity as? BottomNavigationActivity)?.openRequest(bundleOf(*data.toList().toTypedArray()))
    }
}
