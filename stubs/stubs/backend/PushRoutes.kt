// Stand-in backend (see BackendServer): the push service acknowledges a chat message it was told
// about (`messages/{messageId}/delivered`); the message is marked delivered to the signed-in user
// in the stand-in chat server's state.
package stubs.backend

import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import stubs.chat.ChatServer

object PushRoutes {

    fun install() {
        route("GET", "messages/{messageId}/delivered") { call ->
            val id = call.path("messageId")
            val found = ChatServer.state.conversations.values.flatMap { it.messages }.firstOrNull { it.id == id }
                ?: return@route error(404, "Message not found.")
            synchronized(ChatServer.state) { found.deliveredTo.add(call.user.user.uid) }
            message("Message marked as delivered.")
        }
    }
}
