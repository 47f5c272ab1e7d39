/*
 * Robolectric end-to-end tests of the team chat module: a backend server and a chat server start
 * once per class, two users are registered, and each test logs in through the real login screen
 * before driving the chat screens. Each screen is built from the intent the previous screen
 * started, read through Robolectric shadows, so the test follows the app's own navigation. waitFor
 * awaits asynchronous work by advancing the main looper in small steps until a condition holds or
 * time runs out. Tests seed ChatServer.state directly and check server-side effects on it. Chat
 * sign-in is reset before each test and the WorkManager delegate after each.
 */
package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.solvinia.chat.ui.conversation.workers.UploadMediaWorker
import tech.branozo.atto.application.App
import app.config.FeatureFlags
import app.config.LocalizedLabels
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvinia.chat.initialization.ChatData
import kotlinx.coroutines.runBlocking
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity
import com.solvinia.chat.ui.newmessage.presentation.NewMessageActivity
import com.solvinia.chat.ui.newgroup.presentation.NewGroupActivity
import com.solvinia.chat.ui.chatgroupdetails.GroupChatDetailsActivity
import com.solvinia.chat.ui.chatdetails.ChatDetailsActivity
import com.solvinia.chat.ui.sharedmedia.SharedMediaActivity
import com.solvinia.chat.ui.conversation.presentation.viewmedia.ViewMediaActivity
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

    /**
     * Drops whatever WorkManager instance a test installed, so the next test does not reuse one
     * bound to an earlier application.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        lateinit var ann: Users
        lateinit var ben: Users

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Runs once before all tests, and the registered users are kept in the companion
            // fields for every test to use.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            ann = BackendServer.registerUser("ann.chat@example.com", "secret-123", "Ann Chat")
            // Ben is registered into Ann's company (ann.currentCompany), so the two share a team.
            ben = BackendServer.registerUser("ben.chat@example.com", "secret-123", "Ben Chat", 3, ann.currentCompany)
            // Ben also gets a chat-server account in that company, under the same domain string
            // his socket channel uses below.
            ChatServer.state.addUser(ChatState.ChatUser(ben.uid, "Ben Chat", "ben.chat@example.com", "tech.branozo.atto", ann.currentCompany!!))
        }
    }

    /**
     * Each round runs 200 ms of main-looper time, checks the condition, then sleeps 20 ms of real
     * time so that network and socket threads can progress. With the default of 30, the real-time
     * deadline is 30,000 ms away; when it passes, the method returns false rather than throwing.
     */
    private fun waitFor(seconds: Int = 30, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Returns the view and all its descendants, depth first, with each parent before its children.
     */
    private fun all(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the text of every TextView under the view, in child order; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Logs Ann in through the login screen, with or without team chat in her company's plan. */
    private fun openMainScreen(teamChat: Boolean): BottomNavigationActivity {
        // setup() takes the activity through create, start, resume and visible.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "ann.chat@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // The started intent is captured so the main screen receives whatever extras login put
        // into it.
        assertTrue(waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null })
        // The plan flag is set as a remote-config default before the main screen starts, so each
        // test chooses whether team chat is on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"team_chat":{"team_communication":$teamChat}}""")
        )
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        // The user taps the chat tab in the bottom bar.
        val bar = main.bottomNavigation
        // The tab is found by its translated title rather than by its index or id.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("chat") }.itemId
        return main
    }

    /**
     * Used as the failure message, showing how many rows the list had and how many chat users the
     * server knew.
     */
    private fun state(activity: Activity): String =
        "rows=${chatList(activity).adapter?.itemCount} chat users=${ChatServer.state.users.size}"

    private fun chatList(activity: Activity): RecyclerView =
        activity.findViewById(com.solvinia.chat.R.id.rcvChats)

    @Test
    fun chatTabListsTheConversationsTheServerHolds() {
        // These are seeded directly on the server before login, so the first chat-list load
        // already includes them.
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        ChatServer.state.addMessage(conversation.id, ben.uid, "ben-1", 1, "Morning, Ann", null, null)
        ChatServer.state.createConversation(ben.uid, listOf(ann.uid), "Yard crew")
        val main = openMainScreen(teamChat = true)
        // The one-to-one and the group conversation both show, one row each.
        val shown = waitFor { texts(chatList(main)).containsAll(listOf("Yard crew", "Ben Chat", "Morning, Ann")) }
        assertTrue(state(main), shown)
    }

    @Test
    fun aMessageReachesTheOtherMemberAndTheirAnswerShowsOnScreen() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val main = openMainScreen(teamChat = true)
        val shown = waitFor { texts(chatList(main)).contains("Ben Chat") }
        assertTrue(state(main), shown)

        // Ben is online on his own socket, on the channel his app listens to.
        val received = CopyOnWriteArrayList<JSONObject>()
        // Forces the websocket transport so Ben's client connects without long polling.
        val benSocket = IO.socket(System.getProperty(ChatServer.SOCKET_URL_PROPERTY), IO.Options().apply { transports = arrayOf("websocket") })
        benSocket.on(Socket.EVENT_CONNECT) {
            // Emitted inside the connect handler, so it is sent only once the connection is up,
            // and again after any reconnect.
            benSocket.emit("user", JSONObject(mapOf("domain" to "tech.branozo.atto", "companyId" to ann.currentCompany, "userUid" to ben.uid)))
        }
        // The channel is domain, company and uid joined by dashes, and only the first argument of
        // each event is kept. The list is copy-on-write because the socket thread adds to it while
        // the test thread reads it.
        benSocket.on("tech.branozo.atto-${ann.currentCompany}-${ben.uid}") { received += it[0] as JSONObject }
        benSocket.connect()
        try {
            val chats = chatList(main)
            (0 until chats.childCount).map { chats.getChildAt(it) }.first { texts(it).contains("Ben Chat") }.performClick()
            // Tapping the row starts the conversation, and the screen is then built from that
            // exact intent.
            val open = shadowOf(main).nextStartedActivity
            assertEquals(ConversationActivity::class.java.name, open.component!!.className)
            val screen = Robolectric.buildActivity(ConversationActivity::class.java, open).setup().get()
            val list = screen.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvConversation)
            // The bar names whom Ann writes to.
            assertEquals("Ben Chat", screen.findViewById<View>(com.solvinia.chat.R.id.conversationBar).findViewById<TextView>(com.solvinia.chat.R.id.txtName).text.toString())

            screen.findViewById<TextView>(com.solvinia.chat.R.id.messageEditText).text = "Are you on site today?"
            screen.findViewById<View>(com.solvinia.chat.R.id.imgSend).performClick()
            // The server must first store the message with Ann as sender, and then Ben's socket
            // must receive it.
            assertTrue(waitFor { conversation.messages.any { it.message == "Are you on site today?" && it.senderUid == ann.uid } })
            assertTrue(waitFor { received.any { it.getJSONObject("message").getString("message") == "Are you on site today?" } })

            // Ben sends over his own socket; Ann's open screen must show the message through its
            // socket listener, with no reload.
            benSocket.emit("message", JSONObject(mapOf("localId" to "ben-2", "conversationId" to conversation.id, "messageType" to 1, "message" to "Yes, from nine")))
            assertTrue(texts(list).toString(), waitFor { texts(list).contains("Yes, from nine") })
        } finally {
            // Ben's socket is closed even when an assertion fails, so it does not outlive this
            // test.
            benSocket.disconnect()
        }
    }

    @Test
    fun aPageWithoutTheMessagesKeyOpensTheConversationEmpty() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val main = openMainScreen(teamChat = true)
        // The server leaves the messages key out of a page that has none.
        val web = ChatServer::class.java.getDeclaredField("web").apply { isAccessible = true }.get(ChatServer) as MockWebServer
        val routes = web.dispatcher
        web.dispatcher = object : Dispatcher() {
            // Every path except this conversation's messages goes to the original dispatcher; that
            // one path gets a page with no messages key and an unread_count of 2.
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.requestUrl!!.encodedPath != "/messages/${conversation.id}") routes.dispatch(request)
                else MockResponse().setBody("""{"paginator":{"current_page":1,"last_page":1,"total":0,"per_page":20},"unread_count":2}""")
        }
        try {
            val screen = Robolectric.buildActivity(ConversationActivity::class.java,
                ConversationActivity.newIntent(main, ConversationActivity.IntentArguments(conversationId = conversation.id))).setup().get()
            // The badge showing 2 proves that the page was handled even though its messages key
            // was missing.
            assertTrue(waitFor { screen.findViewById<TextView>(com.solvinia.chat.R.id.txtNewMessages).text.toString() == "2" })
        } finally {
            // The original routes are restored even on failure, because the chat server is shared
            // by the other tests.
            web.dispatcher = routes
        }
    }

    @Test
    fun swipesMarkAConversationUnreadAndDeleteItAndANewMessageBringsHerBack() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        ChatServer.state.addMessage(conversation.id, ben.uid, "ben-swipe", 1, "Lunch at noon?", null, null)
        // Ann has already seen the message, so the right swipe has a seen mark to remove.
        conversation.messages.last().seenBy += ann.uid
        val main = openMainScreen(teamChat = true)
        val chats = chatList(main)
        assertTrue(waitFor { texts(chats).contains("Lunch at noon?") })
        // The row's swipes, as the list's touch helper reports them.
        val helper = (0 until chats.itemDecorationCount).map { chats.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
        val swipes = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val row = { (0 until chats.childCount).map { chats.getChildAt(it) }.first { texts(it).contains("Lunch at noon?") } }
        swipes.onSwiped(chats.getChildViewHolder(row()), ItemTouchHelper.RIGHT)
        // A right swipe must remove Ann from the message's seenBy on the server, which marks it
        // unread.
        assertTrue(waitFor { ann.uid !in conversation.messages.last().seenBy })
        swipes.onSwiped(chats.getChildViewHolder(row()), ItemTouchHelper.LEFT)
        // A left swipe opens a sheet; the visible Delete entry in its view tree is tapped.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        all(sheet).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Delete" }.performClick()
        // Deleting removes her from the conversation's members on the server.
        assertTrue(waitFor { !conversation.isMember(ann.uid) })
        // A new message to Ben brings her back into their conversation.
        main.findViewById<View>(com.solvinia.chat.R.id.btnNewMessage).performClick()
        val team = Robolectric.buildActivity(NewMessageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(com.solvinia.chat.R.id.teamMembersListView)
        assertTrue(waitFor { texts(team).contains("Ben Chat") })
        (0 until team.childCount).map { team.getChildAt(it) }.first { texts(it).contains("Ben Chat") }.performClick()
        // The check is made on the existing conversation object: picking Ben must make her a
        // member of it again.
        assertTrue(waitFor { conversation.isMember(ann.uid) })
    }

    /** From the chat tab Ann opens the conversation of that row (hers with Ben), and from its bar the conversation's details. */
    private fun <T : Activity> openDetails(screenClass: Class<T>, row: String = "Ben Chat"): T {
        val main = openMainScreen(teamChat = true)
        val chats = chatList(main)
        assertTrue(waitFor { texts(chats).contains(row) })
        (0 until chats.childCount).map { chats.getChildAt(it) }.first { texts(it).contains(row) }.performClick()
        val screen = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The bar opens the details once they are loaded.
        var details: Intent? = null
        // The click is repeated in every poll round because openDetails ignores taps until the
        // details have loaded; the first started intent ends the loop.
        assertTrue(waitFor {
            screen.findViewById<View>(com.solvinia.chat.R.id.conversationBar).performClick()
            shadowOf(screen).nextStartedActivity?.also { details = it } != null
        })
        // A one-to-one row must lead to ChatDetailsActivity and a group row to
        // GroupChatDetailsActivity, matching the screen choice in openDetails.
        assertEquals(screenClass.name, details!!.component!!.className)
        return Robolectric.buildActivity(screenClass, details).setup().get()
    }

    @Test
    fun theOneToOneDetailsShowTheOtherMemberAndTurnTheConversationsNotificationsOff() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val details = openDetails(ChatDetailsActivity::class.java)
        assertEquals("Ben Chat", details.findViewById<TextView>(com.solvinia.chat.R.id.txtName).text.toString())

        details.findViewById<View>(com.solvinia.chat.R.id.notificationSwitch).performClick()
        // Turning the switch off must record Ann in the conversation's notificationsOff on the
        // server.
        assertTrue(waitFor { ann.uid in conversation.notificationsOff })
    }

    @Test
    fun aPhotoSentInTheConversationOpensFromItsSharedMedia() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val photo = "https://files.example/site-plan.jpg"
        // Stored with type 2, the type ConversationActivity gives non-video media, with a file URL
        // and no text.
        ChatServer.state.addMessage(conversation.id, ben.uid, "ben-photo", 2, null, photo, null)
        val details = openDetails(ChatDetailsActivity::class.java)

        details.findViewById<View>(com.solvinia.chat.R.id.txtSharedPhotosVideos).performClick()
        val shared = Robolectric.buildActivity(SharedMediaActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val media = shared.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvMedia)
        // There must be exactly one child, because this photo is the conversation's only media.
        assertTrue(waitFor { media.childCount == 1 })
        media.getChildAt(0).performClick()
        val view = shadowOf(shared).nextStartedActivity
        assertEquals(ViewMediaActivity::class.java.name, view.component!!.className)
        // The viewer receives the server's file URL unchanged in its "url" extra.
        assertEquals(photo, view.getStringExtra("url"))
    }

    @Test
    fun theGroupsAdminPicksAPictureFromTheGalleryAndTheGroupTakesIt() {
        // Ann creates the group, which makes her its admin.
        val group = ChatServer.state.createConversation(ann.uid, listOf(ben.uid), "Roof crew")
        val screen = openDetails(GroupChatDetailsActivity::class.java, "Roof crew")
        screen.findViewById<View>(com.solvinia.chat.R.id.imgAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.solvinia.chat.R.id.txtFromGallery).performClick()
        // The gallery hands back a picture; the crop step is started for it and its result comes back to the screen.
        val picture = java.io.File(screen.cacheDir, "roof.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The gallery pick's result is delivered to the request the screen started, and the screen
        // then starts a crop activity for a result.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val cropScreen = Robolectric.buildActivity(Class.forName(crop.intent.component!!.className) as Class<Activity>, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        assertTrue(waitFor { group.avatar != null })
        // The stored file is looked up by the last path segment of the avatar URL and must hold
        // exactly the four bytes written.
        assertEquals(listOf<Byte>(1, 2, 3, 4), ChatServer.state.media[group.avatar!!.substringAfterLast("/")]!!.toList())
        assertTrue(!screen.findViewById<View>(com.solvinia.chat.R.id.imgPhoto).isShown)
    }

    @Test
    fun aSecondLoginInTheSameRunSignsHerInToTheChatAgain() {
        ChatServer.state.createConversation(ben.uid, listOf(ann.uid), "Dock crew")
        val first = openMainScreen(teamChat = true)
        assertTrue(state(first), waitFor { texts(chatList(first)).contains("Dock crew") })
        // She logs in again (a new session token) without having logged out of the chat.
        val second = openMainScreen(teamChat = true)
        // The second main screen must list the conversation again after the new login.
        assertTrue(state(second), waitFor { texts(chatList(second)).contains("Dock crew") })
    }

    @Test
    fun makingAnotherMemberAdminKeepsEveryMemberListed() {
        val group = ChatServer.state.createConversation(ann.uid, listOf(ben.uid), "Fence crew")
        val screen = openDetails(GroupChatDetailsActivity::class.java, "Fence crew")
        val members = screen.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvMembers)
        // Ben's row is looked up again on each call, because rows may be rebound after the change.
        fun benRow() = (0 until members.childCount).map { members.getChildAt(it) }.firstOrNull { texts(it).contains("Ben Chat") }
        benRow()!!.findViewById<View>(com.solvinia.chat.R.id.imgMore).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.solvinia.chat.R.id.txtMakeGroupAdmin).performClick()
        // Both the server record and the admin badge in Ben's row must show him as admin.
        assertTrue(waitFor { group.members.single { it.userUid == ben.uid }.isAdmin && benRow()?.findViewById<View>(com.solvinia.chat.R.id.txtAdmin)?.visibility == View.VISIBLE })
        // Ann's own row must still be in the list after the update.
        assertTrue(texts(members).toString(), texts(members).contains("Ann Chat"))
    }

    @Test
    fun theNewGroupsCreateButtonTurnsOnOnceAMemberAndANameArePicked() {
        val main = openMainScreen(teamChat = true)
        val newGroup = Robolectric.buildActivity(NewGroupActivity::class.java, Intent(main, NewGroupActivity::class.java)).setup().get()
        val create = newGroup.findViewById<View>(com.solvinia.chat.R.id.createActionButton)
        // The button is disabled before any member or name is chosen.
        assertTrue(!create.isEnabled)
        val team = newGroup.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvTeamMembers)
        assertTrue(waitFor { texts(team).contains("Ben Chat") })
        (0 until team.childCount).map { team.getChildAt(it) }.first { texts(it).contains("Ben Chat") }.performClick()
        newGroup.findViewById<TextView>(com.solvinia.chat.R.id.groupNameEditText).text = "Gate crew"
        // Checked straight after the name is typed, with no wait, so the button must turn on
        // synchronously with the text change.
        assertTrue(create.isEnabled)
    }

    @Test
    fun aPickedFileThatIsNeitherPhotoNorVideoEndsItsUploadInsteadOfHanging() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val main = openMainScreen(teamChat = true)
        // The app's WorkManager is dropped so the helper can install a test instance in its place.
        WorkManagerImpl.setDelegate(null)
        // The test instance runs work synchronously with the app's worker factory, so
        // UploadMediaWorker gets its injected dependencies and runs inside the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(main.application, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        val screen = Robolectric.buildActivity(ConversationActivity::class.java,
            ConversationActivity.newIntent(main, ConversationActivity.IntentArguments(conversationId = conversation.id))).setup().get()
        // Ann attaches a PDF from the picker, which offers any file.
        screen.findViewById<View>(com.solvinia.chat.R.id.imgAdd).performClick()
        // Three bytes under a .pdf name; the picker result hands back the file's URI.
        val pdf = java.io.File(screen.cacheDir, "site-plan.pdf").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result goes to the request that the add button started, and sendMedia then enqueues
        // one upload tagged UploadMediaWorker.TAG.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(pdf)))
        val uploads = { WorkManager.getInstance(screen).getWorkInfosByTag(UploadMediaWorker.TAG).get() }
        // Passes once there is at least one tagged upload and every one of them has reached a
        // finished state (succeeded, failed or cancelled) within 5 seconds.
        assertTrue(uploads().toString(), waitFor(5) { uploads().isNotEmpty() && uploads().all { it.state.isFinished } })
    }

    @Test
    fun withoutTeamChatInThePlanNewMessageOpensTheNoSubscriptionScreen() {
        val main = openMainScreen(teamChat = false)
        main.findViewById<View>(com.solvinia.chat.R.id.btnNewMessage).performClick()
        // With team chat off, the plan check must send the tap to another screen instead of the
        // new-message screen.
        val next = shadowOf(main).nextStartedActivity
        assertNotNull(next)
        assertEquals(NoSubscriptionActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aGroupIsCreatedRenamedAndLosesAMember() {
        val main = openMainScreen(teamChat = true)
        main.findViewById<View>(com.solvinia.chat.R.id.btnNewMessage).performClick()
        val newMessage = Robolectric.buildActivity(NewMessageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The team list has loaded once Ben's name shows, and only then is the group option used.
        assertTrue(waitFor { texts(newMessage.findViewById(com.solvinia.chat.R.id.teamMembersListView)).contains("Ben Chat") })
        newMessage.findViewById<View>(com.solvinia.chat.R.id.createNewGroupLayout).performClick()
        val newGroup = Robolectric.buildActivity(NewGroupActivity::class.java, shadowOf(newMessage).nextStartedActivity).setup().get()

        // Ann picks Ben from her team, names the group and taps create.
        val team = newGroup.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvTeamMembers)
        assertTrue(texts(team).toString(), waitFor { texts(team).contains("Ben Chat") })
        (0 until team.childCount).map { team.getChildAt(it) }.first { texts(it).contains("Ben Chat") }.performClick()
        newGroup.findViewById<TextView>(com.solvinia.chat.R.id.groupNameEditText).text = "Site crew"
        newGroup.findViewById<View>(com.solvinia.chat.R.id.createActionButton).performClick()
        var opened: Intent? = null
        // Creating the group starts the new conversation, and that intent is kept so the
        // conversation can be opened from it.
        assertTrue(waitFor { shadowOf(newGroup).nextStartedActivity?.also { opened = it } != null })
        // Exactly one conversation on the server may carry this name; single fails on none or on
        // duplicates.
        val group = ChatServer.state.conversations.values.single { it.name == "Site crew" }
        // Both the picked member and the creator must belong to the new group.
        assertTrue(group.isGroup && group.isMember(ben.uid) && group.isMember(ann.uid))

        // In the conversation, the bar opens the group's details.
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, opened).setup().get()
        var details: Intent? = null
        // The click repeats in each poll round until the loaded details let the bar start the
        // group details screen.
        assertTrue(waitFor {
            conversation.findViewById<View>(com.solvinia.chat.R.id.conversationBar).performClick()
            shadowOf(conversation).nextStartedActivity?.also { details = it } != null
        })
        val screen = Robolectric.buildActivity(GroupChatDetailsActivity::class.java, details).setup().get()

        val name = screen.findViewById<EditText>(com.solvinia.chat.R.id.organizationEditText)
        name.setText("Night crew")
        // The IME done action is what commits the rename.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(waitFor { group.name == "Night crew" })

        val members = screen.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvMembers)
        (0 until members.childCount).map { members.getChildAt(it) }.first { texts(it).contains("Ben Chat") }
            .findViewById<View>(com.solvinia.chat.R.id.imgMore).performClick()
        // The member sheet's remove entry must take Ben out of the group on the server.
        ShadowDialog.getLatestDialog().findViewById<View>(com.solvinia.chat.R.id.txtRemoveFromGroup).performClick()
        assertTrue(waitFor { !group.isMember(ben.uid) })
    }

    @Test
    fun aMessageWrittenOfflineIsKeptUnsentAndSentByTheRetryButtonOnceTheNetworkIsBack() {
        val conversation = ChatServer.state.createConversation(ben.uid, listOf(ann.uid), null)
        val main = openMainScreen(teamChat = true)
        // The chat module re-checks reachability only when the connectivity it is told about changes
        // (or every 60 s), so the network goes down and comes back as Android reports it.
        val manager = main.getSystemService(ConnectivityManager::class.java)
        val online = manager.activeNetworkInfo
        // Sets the shadow's active network and calls onAvailable or onLost on each registered
        // callback, as Android would report the change.
        fun network(info: NetworkInfo, up: Boolean) {
            shadowOf(manager).setActiveNetworkInfo(info)
            shadowOf(manager).networkCallbacks.forEach { if (up) it.onAvailable(manager.activeNetwork) else it.onLost(manager.activeNetwork) }
        }
        // The server is also made unreachable, so nothing gets through while the device reports
        // being offline.
        ChatServer.reachable = false
        try {
            // A disconnected Wi-Fi NetworkInfo becomes the active network before the conversation
            // opens.
            network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED), up = false)
            val screen = Robolectric.buildActivity(ConversationActivity::class.java,
                ConversationActivity.newIntent(main, ConversationActivity.IntentArguments(conversationId = conversation.id))).setup().get()
            // Two seconds of looper time so the screen can learn it is offline; the condition
            // never holds.
            waitFor(2) { false }
            screen.findViewById<TextView>(com.solvinia.chat.R.id.messageEditText).text = "Written in the basement"
            screen.findViewById<View>(com.solvinia.chat.R.id.imgSend).performClick()
            val list = screen.findViewById<RecyclerView>(com.solvinia.chat.R.id.rcvConversation)
            // Returns the retry button of the message's row, but only while it is visible.
            fun retry() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Written in the basement") }
                ?.findViewById<View>(com.solvinia.chat.R.id.imgRetrySend)?.takeIf { it.visibility == View.VISIBLE }
            assertTrue(waitFor { retry() != null })
            // The offline message must not have reached the server.
            assertTrue(conversation.messages.none { it.message == "Written in the basement" })

            // Back online, Ann taps retry (again, until the app has seen the network return).
            ChatServer.reachable = true
            // The saved online network info is restored, and the callbacks are told the network is
            // available.
            network(online, up = true)
            assertTrue(waitFor {
                // Retry is tapped in each round until the server holds the message, because a tap
                // made before the app sees the network just stores it as unsent again.
                retry()?.performClick()
                conversation.messages.any { it.message == "Written in the basement" && it.senderUid == ann.uid }
            })
        } finally {
            // Reachability is restored even when an assertion fails, since later tests use the
            // same chat server.
            ChatServer.reachable = true
        }
    }
}
