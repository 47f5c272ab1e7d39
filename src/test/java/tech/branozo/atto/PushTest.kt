/*
 * Feeds pushes straight into AttoFirebaseMessagingService.onMessageReceived after a user has
 * logged in and the login screen has been destroyed. It checks their effects: posted notifications
 * and their tap intents, the shifts kept in the service's upcomingShiftsRepository, the token flag
 * after logout, and the device token stored on the server account. The companion registers two
 * users on BackendServer, passing the first user's currentCompany when registering the second.
 * ChatServer supplies the conversation and the message. push wraps data pairs in a RemoteMessage,
 * and waitFor advances the main looper so asynchronous server calls can be observed.
 */
package tech.branozo.atto

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import com.google.firebase.messaging.RemoteMessage
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.chat.ChatServer
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.ui.auth.login.LoginActivity

/**
 * Push messages reach AttoFirebaseMessagingService as Firebase delivers them (onMessageReceived with
 * the app's data keys) while no screen of the app is visible.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        lateinit var dan: Users
        lateinit var eve: Users

        @BeforeClass
        @JvmStatic
        fun startServers() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            dan = BackendServer.registerUser("dan.push@example.com", "secret-123", "Dan Push")
            // The second user is registered with the first user's currentCompany passed in.
            eve = BackendServer.registerUser("eve.push@example.com", "secret-123", "Eve Push", 3, dan.currentCompany)
        }
    }

    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Defaults to 15 seconds. Each round idles 200 ms of looper clock, then checks, and it returns
     * false on timeout so callers can assert on the result.
     */
    private fun waitFor(seconds: Int = 15, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Eve logs in through the login screen, then leaves the app. */
    private fun logInAsEve() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<TextView>(R.id.emailEditText).text = "eve.push@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(waitFor { shadowOf(login).nextStartedActivity != null })
        // The login controller is destroyed once the next activity has been requested, so no
        // screen of the app is left alive when the pushes arrive.
        controller.pause().stop().destroy()
    }

    /**
     * Builds a RemoteMessage whose data map holds the given pairs, and hands it to
     * onMessageReceived on the caller's thread.
     */
    private fun push(service: AttoFirebaseMessagingService, vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("atto@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun aChatPushPostsANotificationThatOpensTheConversationAndIsAcknowledged() {
        val conversation = ChatServer.state.createConversation(dan.uid, listOf(eve.uid), null)
        // The message is added on the server before login, so its deliveredTo set can be checked
        // after the push carries its id.
        val sent = ChatServer.state.addMessage(conversation.id, dan.uid, "dan-1", 1, "Can you cover Friday?", null, null)!!
        logInAsEve()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()

        push(service, "type" to "chat", "title" to "Dan Push", "body" to "Can you cover Friday?",
            "conversation_id" to conversation.id, "message_id" to sent.id)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Dan Push" }
        assertEquals("Can you cover Friday?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is what a
        // tap would launch.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ConversationActivity::class.java.name, tap.component!!.className)
        val arguments = tap.getSerializableExtra("conversation_arguments") as ConversationActivity.IntentArguments?
        assertEquals(conversation.id, arguments!!.conversationId)
        // The service tells the backend the message was delivered to Eve.
        assertTrue(waitFor { eve.uid in sent.deliveredTo })
    }

    @Test
    fun eachConversationsNotificationOpensItsOwnConversation() {
        logInAsEve()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        val conversations = listOf("conversation-a", "conversation-b")
        // Two pushes in a row. Each notification's tap intent must still carry its own
        // conversation id; this fails if the second PendingIntent overwrote the extras of the
        // first.
        for (c in conversations) push(service, "type" to "chat", "title" to "From $c", "body" to "Hi", "conversation_id" to c)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        for (c in conversations) {
            val posted = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "From $c" }
            val tap = shadowOf(posted.contentIntent).savedIntent
            assertEquals(c, (tap.getSerializableExtra("conversation_arguments") as ConversationActivity.IntentArguments).conversationId)
        }
    }

    @Test
    fun aSchedulePushStoresTheShiftsForRemindersAndADeletionPushRemovesThem() {
        logInAsEve()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        // Start and end are formatted in the device's zone, one day ahead and 8 hours apart. The
        // start string is later compared as-is with the startTime the repository returns.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val day = 24 * 3600 * 1000L
        val start = format.format(Date(System.currentTimeMillis() + day))
        val end = format.format(Date(System.currentTimeMillis() + day + 8 * 3600 * 1000L))
        val shifts = """[{"id":"shift-77","startTime":"$start","endTime":"$end","alarmStatus":"NO_ALARM"}]"""

        push(service, "type" to "SHIFT_PUBLISHED", "shifts" to shifts)
        // getAllShifts is a suspend call, so runBlocking runs it inside each poll round.
        assertTrue(waitFor { runBlocking { service.upcomingShiftsRepository.getAllShifts() }.any { it.id == "shift-77" && it.startTime == start } })

        // The deletion push carries the same JSON, and the poll expects no stored shift with that
        // id afterwards.
        push(service, "type" to "SHIFT_DELETED", "shifts" to shifts)
        assertTrue(waitFor { runBlocking { service.upcomingShiftsRepository.getAllShifts() }.none { it.id == "shift-77" } })
    }

    @Test
    fun aLogoutPushSignsTheUserOut() {
        logInAsEve()
        assertTrue(FeatureFlags.hasToken)
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()

        push(service, "type" to "logout")

        // The check runs right after push with no waiting, so the flag must be cleared before
        // onMessageReceived returns.
        assertTrue(!FeatureFlags.hasToken)
    }

    @Test
    fun thePushTokenReachesTheAccountAfterLoginAndWhenFirebaseRenewsIt() {
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        // This token arrives while no one is logged in. Login is then expected to send it to the
        // account, and a later onNewToken alone is expected to replace it.
        service.onNewToken("fcm-before-login")
        logInAsEve()
        val account = BackendServer.state.account("eve.push@example.com")!!
        assertTrue(waitFor { account.device?.deviceToken == "fcm-before-login" })

        service.onNewToken("fcm-renewed")
        assertTrue(waitFor { account.device?.deviceToken == "fcm-renewed" })
        assertEquals("android", account.device!!.platform)
    }
}
