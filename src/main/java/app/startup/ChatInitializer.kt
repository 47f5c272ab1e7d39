/*
 * Configures the chat library with its chat, app API and socket URLs; instance returns the object
 * itself.
 */
package app.startup

import android.app.Application
import com.solvinia.chat.initialization.ChatInitialization

object ChatInitializer {
    val instance: ChatInitializer
        get() = this

    fun initialize(app: Application) {
        // Each URL can be overridden by a JVM system property; otherwise the literal default is
        // used.
        ChatInitialization.Builder(app)
            .withChatBaseUrl(System.getProperty("atto.chat.url", "https://chats.messaging.example/"))
            .withAppBaseUrl(System.getProperty("atto.api.url", "https://api.workclock.example/"))
            .withSocketIOUrl(System.getProperty("atto.chat.socket.url", "https://chats.messaging.example"))
            .build()
    }
}
