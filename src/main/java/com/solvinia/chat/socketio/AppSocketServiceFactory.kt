/*
 * Creates AppSocket instances, each wrapping a new Socket.IO socket built with shared options.
 */
package com.solvinia.chat.socketio

import com.solvinia.chat.initialization.ChatInitialization
import java.util.concurrent.TimeUnit
import io.socket.client.IO

object AppSocketServiceFactory {
    private val socketManagerOptions = IO.Options().apply {
        // With multiplexing off, each buildSocket call gets its own manager and connection.
        multiplex = false
        reconnection = true
        timeout = TimeUnit.SECONDS.toMillis(3)
        // Up to four retries, each 500 ms apart, since the minimum and maximum delay are equal.
        reconnectionAttempts = 4
        reconnectionDelay = 500L
        reconnectionDelayMax = 500L
        // WebSocket only, with no polling fallback.
        transports = arrayOf("websocket")
    }

    fun buildSocket(): AppSocket {
        return AppSocket(
            IO.socket(
                ChatInitialization.SOCKET_IO_URL,
                socketManagerOptions
            )
        )
    }
}
