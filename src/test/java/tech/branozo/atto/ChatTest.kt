package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvinia.chat.initialization.ChatData
import kotlinx.coroutines.runBlocking
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.chat.ChatServer
import stubs.chat.ChatState
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Team chat: a user logs in, the main screen signs them in to the stand-in chat server, the chat
 * tab lists what the server holds, and a conversation sends and receives messages over socket.io.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    // The chat library keeps one sign-in per process; logging out first (as the profile screen
    // does) lets this test's login sign in again.
    @Before
    fun logOutOfChat() = runBlocking { ChatData.userLogout() }

    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        lateinit var ann: Users
        lateinit var ben: Users

        @BeforeClass
        @JvmStatic
        fun startServers() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            ann = BackendServer.registerUser("ann.chat@example.com", "secret-123", "Ann Chat")
            ben = BackendServer.registerUser("ben.chat@example.com", "secret-123", "Ben Chat", 3, ann.currentCompany)
            ChatServer.state.addUser(ChatState.ChatUser(ben.uid, "Ben Chat", "ben.chat@example.com", "tech.branozo.atto", ann.currentCompany!!))
        }
    }

    private fun waitFor(seconds: Int = 15, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Logs Ann in through the login screen, with or without team chat in her company's plan. */
    private fun openMainScreen(teamChat: Boolean): BottomNavigationActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "ann.chat@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null })
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"team_chat":{"team_communication":$teamChat}}""")
        )
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
    }

    private fun state(activity: Activity): String =
        "rows=${chatList(activity).adapter?.itemCount} chat users=${ChatServer.state.users.size}"

    private fun chatList(activity: Activity): RecyclerView =
        activity.findViewById(com.solvinia.chat.R.id.rcvChats)

    @Test
    fun chatTabListsTheConversationsTheServerHolds() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        ChatServer.state.addMessage(conversation.id, ben.uid, "ben-1", 1, "Morning, Ann", null, null)
        val main = openMainScreen(teamChat = true)
        assertTrue(state(main), waitFor { texts(chatList(main)).containsAll(listOf("Ben Chat", "Morning, Ann")) })
    }

    @Test
    fun aMessageReachesTheOtherMemberAndTheirAnswerShowsOnScreen() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val main = openMainScreen(teamChat = true)
        assertTrue(state(main), waitFor { texts(chatList(main)).contains("Ben Chat") })

        // Ben is online on his own socket, on the channel his app listens to.
        val received = CopyOnWriteArrayList<JSONObject>()
        val benSocket = IO.socket(System.getProperty(ChatServer.SOCKET_URL_PROPERTY), IO.Options().apply { transports = arrayOf("websocket") })
        benSocket.on(Socket.EVENT_CONNECT) {
            benSocket.emit("user", JSONObject(mapOf("domain" to "tech.branozo.atto", "companyId" to ann.currentCompany, "userUid" to ben.uid)))
        }
        benSocket.on("tech.branozo.atto-${ann.currentCompany}-${ben.uid}") { received += it[0] as JSONObject }
        benSocket.connect()
        try {
            chatList(main).getChildAt(0).performClick()
            val open = shadowOf(main).nextStartedActivity
            assertEquals(ConversationActivity::class.java.name, open.component!!.className)
            val screen = Robolectric.buildActivity(ConversationActivity::class.java, open).setup().get()
            val list = screen.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvConversation)

            screen.findViewById<TextView>(com.solvinia.chat.R.id.messageEditText).text = "Are you on site today?"
            screen.findViewById<View>(com.solvinia.chat.R.id.imgSend).performClick()
            assertTrue(waitFor { conversation.messages.any { it.message == "Are you on site today?" && it.senderUid == ann.uid } })
            assertTrue(waitFor { received.any { it.getJSONObject("message").getString("message") == "Are you on site today?" } })

            benSocket.emit("message", JSONObject(mapOf("localId" to "ben-2", "conversationId" to conversation.id, "messageType" to 1, "message" to "Yes, from nine")))
            assertTrue(texts(list).toString(), waitFor { texts(list).contains("Yes, from nine") })
        } finally {
            benSocket.disconnect()
        }
    }

    @Test
    fun withoutTeamChatInThePlanNewMessageOpensTheNoSubscriptionScreen() {
        val main = openMainScreen(teamChat = false)
        main.findViewById<View>(com.solvinia.chat.R.id.btnNewMessage).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertNotNull(next)
        assertEquals(NoSubscriptionActivity::class.java.name, next.component!!.className)
    }
}
