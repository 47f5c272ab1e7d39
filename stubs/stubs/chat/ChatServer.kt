// Stand-in for the chat server that the chat module (com.solvinia.chat) talks to: its REST API
// (ApiService, ConversationListService, CreateConversationService) on an okhttp3 MockWebServer and
// its socket.io events (user, message, delivered, seen, typing, stop-typing and the per-user
// channels) on netty-socketio, both on 127.0.0.1, sharing the state in ChatState. A chat user signs
// in with the app's own access token, which the stand-in backend (stubs.backend) must know.
package stubs.chat

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.solvinia.chat.network.MessageResponse
import com.solvinia.chat.network.User
import com.solvinia.chat.network.requests.ChangeGroupName
import com.solvinia.chat.network.requests.GroupAdminBody
import com.solvinia.chat.network.requests.NotificationBody
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.socketio.models.SocketDeliveredEventData
import com.solvinia.chat.socketio.models.SocketSeenEventData
import com.solvinia.chat.socketio.models.SocketTypingEventData
import com.solvinia.chat.socketio.models.SocketUser
import com.solvinia.chat.socketio.models.Typing
import com.solvinia.chat.socketio.models.response.OnDeliveredOrSeen
import com.solvinia.chat.socketio.models.response.OnMessageReceived
import com.solvinia.chat.socketio.models.response.OnTyping
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationBody
import com.solvinia.chat.ui.conversation.data.AttachmentResponse
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import stubs.backend.BackendServer

/**
 * Serves the chat module's REST calls and socket.io events from one shared ChatState: start()
 * brings up both servers only once, sends every HTTP request through the synchronized handle(),
 * and publishes their addresses as system properties. REST requests are sorted by method and first
 * path segment, and only login, the 204 check and media fetches go through without a bearer token;
 * every other route needs a token that state.tokens maps to a chat user. A socket counts as a user
 * only after its "user" event stores a uid on the client, and send() reaches just the sockets
 * carrying that uid, after turning the payload into a plain map through the same Gson settings. A
 * new message is stored and then pushed to each member who was not removed, on that member's
 * domain-company-uid channel, while delivered and seen marks cover the named message and every
 * earlier one not sent by the marking user, with each affected sender told once. Typing events
 * reach only the other members who were not removed.
 */
object ChatServer {

    /** The system properties the app reads for the chat API and socket.io URLs (app.startup.ChatInitializer). */
    const val URL_PROPERTY = "atto.chat.url"
    const val SOCKET_URL_PROPERTY = "atto.chat.socket.url"

    /** False while the device is to look offline: the reachability check then gets no 204. */
    @Volatile
    var reachable = true

    /** The chat module's own Gson settings (NetworkModule): field names come from @SerializedName. */
    private val gson: Gson = GsonBuilder().setLenient().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    val state = ChatState()

    private var web: MockWebServer? = null
    private var socket: SocketIOServer? = null

    /**
     * Starts both servers once (later calls return the same URL), points the app at them through
     * the two properties and returns the REST base URL, ending in "/".
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        web?.let { return "http://127.0.0.1:${it.port}/" }
        val webServer = MockWebServer()
        webServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        webServer.start(InetAddress.getByName("127.0.0.1"), 0)
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val socketServer = SocketIOServer(Configuration().apply {
            hostname = "127.0.0.1"
            this.port = port
        })
        installEvents(socketServer)
        socketServer.start()
        web = webServer
        socket = socketServer
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:${webServer.port}/")
        System.setProperty(SOCKET_URL_PROPERTY, "http://127.0.0.1:$port")
        // The chat module's reachability check (NetworkProviderImpl) asks this server for a 204.
        System.setProperty("atto.chat.ping.url", "http://127.0.0.1:${webServer.port}/generate_204")
        System.setProperty("atto.chat.ping.port", webServer.port.toString())
        return "http://127.0.0.1:${webServer.port}/"
    }

    /**
     * Listed among the backend's parts: the chat server starts with the backend, so the chat
     * module, which builds its API client once per process, meets it from the first start.
     */
    fun install() {
        start()
    }

    @JvmStatic
    @Synchronized
    fun shutdown() {
        socket?.stop()
        web?.shutdown()
        socket = null
        web = null
    }

    // ---- socket.io -------------------------------------------------------------------------

    private const val USER = "user"

    private fun installEvents(server: SocketIOServer) {
        server.addEventListener("user", Map::class.java) { client, data, _ ->
            val user = read(data, SocketUser::class.java)
            client.set(USER, user.userUid)
        }
        server.addEventListener("message", Map::class.java) { client, data, _ ->
            val message = read(data, Message::class.java)
            // A message emitted before the socket said who it is carries its sender itself.
            val sender = client.get<String>(USER) ?: message.userUid ?: return@addEventListener
            val stored = state.addMessage(
                message.conversationId, sender, message.localId, message.messageType,
                message.message, message.file, message.thumb
            ) ?: return@addEventListener
            val conversation = state.conversations.getValue(stored.conversationId)
            for (member in conversation.members.filter { !it.removed }) {
                val user = state.users[member.userUid] ?: continue
                val payload = OnMessageReceived(
                    state.conversationItem(conversation, user.uid),
                    state.messageItem(stored, user.uid)
                )
                send(server, user.uid, "${user.domain}-${user.companyId}-${user.uid}", payload)
            }
        }
        server.addEventListener("delivered", Map::class.java) { _, data, _ ->
            val event = read(data, SocketDeliveredEventData::class.java)
            markAndNotify(server, event.conversationId, event.messageId, event.userUid, seen = false)
        }
        server.addEventListener("seen", Map::class.java) { _, data, _ ->
            val event = read(data, SocketSeenEventData::class.java)
            markAndNotify(server, event.conversationId, event.messageId, event.userUid, seen = true)
        }
        server.addEventListener("typing", Map::class.java) { _, data, _ ->
            val event = read(data, SocketTypingEventData::class.java)
            val typist = state.users[event.userUid] ?: return@addEventListener
            othersIn(event.conversationId, event.userUid).forEach {
                send(server, it.uid, "${it.domain}-typing-${it.uid}", OnTyping(event.conversationId, typist.name))
            }
        }
        server.addEventListener("stop-typing", Map::class.java) { _, data, _ ->
            val event = read(data, SocketTypingEventData::class.java)
            othersIn(event.conversationId, event.userUid).forEach {
                send(server, it.uid, "${it.domain}-typing-stop-${it.uid}", Typing(event.conversationId, event.userUid))
            }
        }
    }

    /** Marks the message (and the ones before it) delivered or seen by [uid]; tells their senders. */
    private fun markAndNotify(server: SocketIOServer, conversationId: String, messageId: String, uid: String, seen: Boolean) {
        val senders = synchronized(state) {
            val conversation = state.conversations[conversationId] ?: return
            val index = conversation.messages.indexOfFirst { it.id == messageId }
            if (index < 0) return
            val marked = conversation.messages.take(index + 1).filter { it.senderUid != uid }
            marked.forEach { if (seen) it.seenBy += uid else it.deliveredTo += uid }
            marked.map { it.senderUid }.toSet()
        }
        for (senderUid in senders) {
            val sender = state.users[senderUid] ?: continue
            val channel = if (seen) "${sender.domain}-seen-$senderUid" else "${sender.domain}-delivered-$senderUid"
            send(server, senderUid, channel, OnDeliveredOrSeen(conversationId, messageId))
        }
    }

    private fun othersIn(conversationId: String, uid: String): List<ChatState.ChatUser> = synchronized(state) {
        val conversation = state.conversations[conversationId] ?: return emptyList()
        conversation.members.filter { !it.removed && it.userUid != uid }.mapNotNull { state.users[it.userUid] }
    }

    /** Sends [payload] as a JSON object on [channel] to every socket that said it is [uid]. */
    private fun send(server: SocketIOServer, uid: String, channel: String, payload: Any) {
        val body = gson.fromJson(gson.toJson(payload), Map::class.java)
        server.allClients.filter { it.get<String>(USER) == uid }.forEach { it.sendEvent(channel, body) }
    }

    private fun <T> read(data: Any?, type: Class<T>): T = gson.fromJson(gson.toJson(data), type)

    // ---- REST ------------------------------------------------------------------------------

    /** One request as a handler sees it: its path segments, query and the signed-in chat user. */
    private class Call(val request: RecordedRequest, val segments: List<String>, val uid: String?, val token: String?) {
        val bytes: ByteArray = request.body.readByteArray()
        val body: String = String(bytes, Charsets.UTF_8)
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    }

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "Bad request")
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val call = Call(request, segments, token?.let { state.tokens[it] }, token)
        val route = "${request.method} ${segments.firstOrNull()}"
        if (route == "POST login") return login(call)
        if (route == "GET generate_204") return MockResponse().setResponseCode(if (reachable) 204 else 503)
        // Stored pictures and files, fetched by the image loader without a token.
        if (route == "GET media") return state.media[segments.getOrNull(1)]?.let { MockResponse().setBody(okio.Buffer().write(it)) } ?: error(404, "Not found.")
        val uid = call.uid ?: return error(401, "Unauthenticated.")
        return when (route) {
            "GET users" -> if (segments.size == 2 && segments[1] == "logout") {
                state.tokens.remove(token)
                MockResponse().setResponseCode(200)
            } else {
                json(state.teamMembers(uid))
            }
            "GET conversations", "POST conversations", "DELETE conversations" -> conversations(call, uid)
            "GET messages" -> messages(call, uid)
            "POST files" -> upload(call, uid)
            else -> error(404, "Not found: ${request.method} ${url.encodedPath}")
        }
    }

    /** The app's access token must be one the backend gave out, for the user named in the body. */
    private fun login(call: Call): MockResponse {
        val user = gson.fromJson(call.body, User::class.java)
        val token = call.token ?: return error(401, "Unauthenticated.")
        val account = BackendServer.state.tokens[token] ?: return error(401, "Unauthenticated.")
        if (account.user.uid != user.userUid) return error(403, "The token belongs to another user.")
        val existing = state.users[user.userUid]
        if (existing != null) {
            existing.domain = user.domain
            existing.companyId = user.companyId
        } else {
            state.addUser(ChatState.ChatUser(user.userUid, user.name, user.email, user.domain, user.companyId, user.avatar))
        }
        state.tokens[token] = user.userUid
        return json(user)
    }

    private fun conversations(call: Call, uid: String): MockResponse {
        val s = call.segments
        val method = call.request.method
        if (s.size == 1) {
            if (method == "GET") return json(state.conversationsFor(uid, call.query("page")?.toIntOrNull() ?: 1))
            val contentType = call.request.getHeader("Content-Type").orEmpty()
            val conversation = if (contentType.startsWith("multipart/")) {
                val parts = multipart(call)
                val name = parts.firstOrNull { it.first == "name" }?.second?.toString(Charsets.UTF_8)
                val members = parts.filter { it.first == "members[]" }.map { it.second.toString(Charsets.UTF_8) }
                state.createConversation(uid, members, name ?: "").also { created ->
                    parts.firstOrNull { it.first == "file" && it.second.isNotEmpty() }?.let { created.avatar = storeMedia(it.second) }
                }
            } else {
                state.createConversation(uid, gson.fromJson(call.body, CreateConversationBody::class.java).members, null)
            }
            return json(state.conversationItem(conversation, uid))
        }
        val conversation = state.conversations[s[1]] ?: return error(404, "Conversation not found.")
        if (!conversation.isMember(uid)) return error(403, "You are not a member of this conversation.")
        return when ("$method ${s.getOrNull(2)}") {
            "GET null" -> json(state.details(uid, conversation.id))
            "GET media" -> json(conversation.media.toList())
            "GET leave" -> {
                conversation.members.filter { it.userUid == uid }.forEach { it.removed = true }
                message("You left the conversation.")
            }
            "POST name" -> {
                conversation.name = gson.fromJson(call.body, ChangeGroupName::class.java).name
                message("Group name changed.")
            }
            "POST notification" -> {
                val on = gson.fromJson(call.body, NotificationBody::class.java).notification
                if (on) conversation.notificationsOff -= uid else conversation.notificationsOff += uid
                message("Notifications updated.")
            }
            "POST make-admin" -> {
                val memberId = gson.fromJson(call.body, GroupAdminBody::class.java).memberId
                val member = conversation.members.firstOrNull { it.id == memberId || it.userUid == memberId }
                    ?: return error(404, "Member not found.")
                member.isAdmin = true
                message("Member is now an admin.")
            }
            "POST add-members" -> {
                val added = gson.fromJson(call.body, CreateConversationBody::class.java).members.map { memberUid ->
                    conversation.members.firstOrNull { it.userUid == memberUid }?.also { it.removed = false }
                        ?: ChatState.StoredMember(UUID.randomUUID().toString(), memberUid, false).also { conversation.members += it }
                }
                json(added.map { state.member(it) })
            }
            "DELETE remove-member" -> {
                val memberId = s.getOrNull(3) ?: return error(404, "Member not found.")
                val member = conversation.members.firstOrNull { it.id == memberId || it.userUid == memberId }
                    ?: return error(404, "Member not found.")
                member.removed = true
                message("Member removed.")
            }
            "POST group-avatar" -> {
                val file = if (call.bytes.isNotEmpty()) multipart(call).firstOrNull { it.first == "file" && it.second.isNotEmpty() } else null
                conversation.avatar = file?.let { storeMedia(it.second) }
                message(if (file == null) "Group avatar removed." else "Group avatar changed.")
            }
            else -> error(404, "Not found: ${call.request.path}")
        }
    }

    private fun messages(call: Call, uid: String): MockResponse {
        val s = call.segments
        // "unread" names the conversation's last message (the list's messageId), the rest the conversation.
        val conversation = s.getOrNull(1)?.let { id -> state.conversations[id] ?: state.conversations.values.firstOrNull { c -> c.messages.any { it.id == id } } }
            ?: return error(404, "Conversation not found.")
        if (!conversation.isMember(uid)) return error(403, "You are not a member of this conversation.")
        return when (s.getOrNull(2)) {
            null -> json(state.messagesFor(uid, conversation.id, call.query("page")?.toIntOrNull() ?: 1))
            "read" -> {
                conversation.messages.forEach { it.seenBy += uid }
                message("Conversation marked as read.")
            }
            "unread" -> {
                conversation.messages.lastOrNull { it.senderUid != uid }?.seenBy?.remove(uid)
                message("Conversation marked as unread.")
            }
            else -> error(404, "Not found: ${call.request.path}")
        }
    }

    /** files/{conversationId}/upload: keeps the file and answers where it is served. */
    private fun upload(call: Call, uid: String): MockResponse {
        val conversation = call.segments.getOrNull(1)?.let { state.conversations[it] } ?: return error(404, "Conversation not found.")
        if (!conversation.isMember(uid)) return error(403, "You are not a member of this conversation.")
        val parts = multipart(call)
        val localId = parts.firstOrNull { it.first == "local_id" }?.second?.toString(Charsets.UTF_8) ?: return error(422, "local_id is required.")
        val file = parts.firstOrNull { it.first != "local_id" } ?: return error(422, "A file is required.")
        val type = if (file.third.startsWith("video/")) 3 else 2
        return json(AttachmentResponse(localId, storeMedia(file.second), type))
    }

    private fun storeMedia(bytes: ByteArray): String {
        val key = UUID.randomUUID().toString()
        state.media[key] = bytes
        return "${web!!.url("media/$key")}"
    }

    /** Parts of a multipart body as (name, bytes, content type). */
    private fun multipart(call: Call): List<Triple<String, ByteArray, String>> {
        val contentType = call.request.getHeader("Content-Type").orEmpty()
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        val reader = MultipartReader(okio.Buffer().write(call.bytes), boundary)
        val parts = mutableListOf<Triple<String, ByteArray, String>>()
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            parts += Triple(name, part.body.readByteArray(), part.headers["Content-Type"].orEmpty())
        }
        return parts
    }

    private fun json(body: Any?, code: Int = 200): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(body))

    private fun message(text: String): MockResponse = json(MessageResponse(text))

    private fun error(code: Int, message: String): MockResponse = json(MessageResponse(message), code)
}
