/*
 * Wraps a Socket.IO client socket for one stored user. connect() builds a SocketUser from that
 * user, clears old handlers, registers handlers on channels named after the user, then opens the
 * connection. Each incoming payload is parsed by Gson from the first event argument and passed to
 * the matching callback in the SocketEventListener given to addListener. Outgoing seen, typing,
 * stop-typing and delivered events carry the user's uid and are dropped while socketUser is still
 * null. sendMessage emits without that check.
 */
package com.solvinia.chat.socketio

import timber.log.Timber

import com.google.gson.Gson
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.socketio.models.SocketDeliveredEventData
import com.solvinia.chat.socketio.models.SocketSeenEventData
import com.solvinia.chat.socketio.models.SocketTypingEventData
import com.solvinia.chat.socketio.models.SocketUser
import com.solvinia.chat.socketio.models.Typing
import com.solvinia.chat.socketio.models.response.OnDeliveredOrSeen
import com.solvinia.chat.socketio.models.response.OnMessageReceived
import com.solvinia.chat.socketio.models.response.OnTyping
import com.solvinia.chat.utils.SharedPreferencesUtil
import org.json.JSONObject
import io.socket.client.Socket
import io.socket.emitter.Emitter

class AppSocket(private val socket: Socket) {
    /**
     * One Gson instance, created on first use, serves both parsing and toJson.
     */
    private val gson by lazy { Gson() }

    /**
     * lateinit: a message, typing, seen or delivered event arriving before addListener throws
     * UninitializedPropertyAccessException; the connect, error and disconnect handlers never read
     * it.
     */
    private lateinit var socketEventListener: SocketEventListener

    /**
     * Stays null until connect() finds a stored user; every per-user emit is skipped while it is
     * null.
     */
    private var socketUser: SocketUser? = null

    /**
     * Read once, when the object is built; if it is null, connect() registers nothing and never
     * opens the socket.
     */
    private val user = SharedPreferencesUtil.getUser()

    private fun on(event: String, fn: Emitter.Listener) {
        socket.on(event, fn)
    }

    /**
     * Runs on each connect event, reconnects included, and announces the user by emitting the
     * serialized SocketUser as "user".
     */
    private val connectListener =
        Emitter.Listener { _ ->
            socketUser?.let {
                Timber.d("EVENT_CONNECT")
                socket.emit("user", toJson(it))
            }
        }

    private val connectErrorListener =
        Emitter.Listener { _ -> Timber.d("EVENT_ERROR") }

    private val disconnectListener =
        Emitter.Listener { _ -> Timber.d("EVENT_DISCONNECT") }

    /**
     * If Gson yields null for the payload, the event is ignored and no delivery receipt is sent.
     */
    private val messageListener =
        Emitter.Listener { args ->
            gson.fromJson(
                args.first().toString(),
                OnMessageReceived::class.java
            )?.run {
                // Report delivery of messages with alignment -1 that carry an id
                if (message.alignment == -1 && message.id.isNotBlank()) {
                    // The receipt is emitted before the app callback runs, and only once
                    // socketUser is set.
                    sendDelivered(conversation.id, message.id)
                }
                socketEventListener.onNewMessage(this)
            }
        }

    private val seenListener =
        Emitter.Listener { args ->
            gson.fromJson(
                args.first().toString(),
                OnDeliveredOrSeen::class.java
            )?.run {
                socketEventListener.onSeenMessage(this)
            }
        }

    private val deliveredListener =
        Emitter.Listener { args ->
            gson.fromJson(
                args.first().toString(),
                OnDeliveredOrSeen::class.java
            )?.run {
                socketEventListener.onDeliverMessage(this)
            }
        }

    /**
     * Stop-typing payloads are parsed as Typing, while typing payloads use OnTyping.
     */
    private val stopTypingListener =
        Emitter.Listener { args ->
            gson.fromJson(
                args.first().toString(),
                Typing::class.java
            )?.run {
                socketEventListener.onStopTyping(this)
            }
        }

    private val typingListener =
        Emitter.Listener { args ->
            gson.fromJson(
                args.first().toString(),
                OnTyping::class.java
            )?.run {
                socketEventListener.onTyping(this)
            }
        }

    /**
     * The receipt pairs the conversation and message ids with this user's uid.
     */
    private fun sendDelivered(
        conversationId: String,
        messageId: String
    ) {
        socketUser?.let {
            socket.emit(
                "delivered",
                toJson(
                    SocketDeliveredEventData(conversationId, it.userUid, messageId)
                )
            )
        }
    }

    private fun toJson(message: Any): JSONObject =
        JSONObject(gson.toJson(message))

    private val isConnected: Boolean
        get() = socket.connected()

    fun addListener(
        listener: SocketEventListener
    ) {
        this.socketEventListener = listener
    }

    /**
     * The early return keeps a live connection from having its handlers cleared and registered
     * again.
     */
    fun connect() {
        if (isConnected) {
            return
        }
        user?.run {
            socketUser = SocketUser(
                domain,
                companyId,
                userUid
            )

            // Every handler is registered before socket.connect() is called.
            socket.off()
            // The off() call above removes handlers left by an earlier connect, so each event
            // below ends up with exactly one handler.
            on("connect", connectListener)
            on("connect_error", connectErrorListener)
            // Message channel name joins three parts with dashes, e.g. domain "d", companyId 5,
            // userUid "u" gives "d-5-u".
            on(
                "${domain}-${companyId}-${userUid}",
                messageListener
            )
            // Typing, stop-typing, delivered and seen channels are keyed by domain and uid only,
            // with no company.
            on(
                "${domain}-typing-${userUid}",
                typingListener
            )
            on(
                "${domain}-typing-stop-${userUid}",
                stopTypingListener
            )
            on(
                "${domain}-delivered-${userUid}",
                deliveredListener
            )

            on(
                "${domain}-seen-${userUid}",
                seenListener
            )

            on(
                "disconnect",
                disconnectListener
            )
            socket.connect()
        }
    }

    /**
     * Calling this when not connected and before connect() has set socketUser does nothing.
     */
    fun disconnect() {
        // Skips only when the socket is down and connect() never set socketUser; socketUser is not
        // cleared afterwards, so later emits still pass its check.
        if (!isConnected && socketUser == null) {
            return
        }
        // Handlers are removed first, so the disconnect handler is no longer attached when this
        // disconnect happens.
        socket.off()
        socket.disconnect()
    }

    fun seen(conversationId: String, messageId: String) {
        socketUser?.let {
            socket.emit(
                "seen",
                toJson(
                    SocketSeenEventData(
                        conversationId,
                        it.userUid,
                        messageId
                    )
                )
            )
        }
    }

    /**
     * Unlike the other emits, this does not check socketUser, so it runs even before connect().
     */
    fun sendMessage(message: Message) {
        socket.emit(
            "message",
            toJson(message)
        )
    }

    fun stopTyping(conversationId: String) {
        socketUser?.let {
            socket.emit(
                "stop-typing",
                toJson(SocketTypingEventData(conversationId, it.userUid))
            )
        }
    }

    fun typing(conversationId: String) {
        socketUser?.let {
            socket.emit(
                "typing",
                toJson(SocketTypingEventData(conversationId, it.userUid))
            )
        }
    }

    /**
     * Holds one callback for each incoming event type; the seen and delivered callbacks receive
     * the same payload type.
     */
    data class SocketEventListener(
        val onNewMessage: (OnMessageReceived) -> Unit,
        val onSeenMessage: (OnDeliveredOrSeen) -> Unit,
        val onDeliverMessage: (OnDeliveredOrSeen) -> Unit,
        val onStopTyping: (Typing) -> Unit,
        val onTyping: (OnTyping) -> Unit
    )

    companion object
}
