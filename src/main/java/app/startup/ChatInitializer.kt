package app.startup

import android.app.Application
import com.solvinia.chat.initialization.ChatInitialization

object ChatInitializer {
    fun initialize(app: Application) {
        // build() registers the URLs with the chat library; the socket URL has no trailing slash
        // while both REST base URLs do.
        ChatInitialization.Builder(app)
            .setChatBaseUrl("https://chats.messaging.example/")
            .setAppBaseUrl(System.getProperty("atto.api.url", "https://api.workclock.example/"))
            .setSocketIOUrl("https://chats.messaging.example")
            .build()
    }
}
