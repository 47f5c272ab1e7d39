/*
 * Retrofit endpoints for paging notifications and marking one read, each returned as a Call the
 * caller enqueues.
 */
package tech.branozo.atto.ui.notifications.data

import models.NotificationItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tech.branozo.atto.network.MessageResponse

/** One page of the user's notifications, newest unread first. */
class NotificationsPageRaw(val data: List<NotificationItem>, val lastPage: Int)

/** The notifications list's calls (paths next to the dashboard's, see DashboardApiService). */
interface NotificationsApi {
    /**
     * The fragment starts at page 1 and stops after the reported lastPage.
     */
    @GET("v2/dashboard/notifications")
    fun getNotifications(@Query("page") page: Int): Call<NotificationsPageRaw>

    @POST("v2/dashboard/notifications/{id}/read")
    fun markRead(@Path("id") id: String): Call<MessageResponse>
}
