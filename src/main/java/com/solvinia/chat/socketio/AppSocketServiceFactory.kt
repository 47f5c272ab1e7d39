package com.solvinia.chat.socketio

import com.solvinia.chat.initialization.ChatInitialization
import java.util.concurrent.TimeUnit
import t5.b_2

/**
 * One options object is shared by every socket this factory builds.
 */
object AppSocketServiceFactory {
    private val socketManagerOptions = b_2.a_2().apply {
        B = false
        s = true
        // 3 seconds, stored as 3000 milliseconds.
        A = TimeUnit.SECONDS.toMillis(3)
        t = 4
        u = 500L
        v = 500L
        // "websocket" is the only transport listed.
        m = arrayOf("websocket")
    }

    fun buildSocket(): AppSocket {
        return AppSocket(
            b_2.a(
                ChatInitialization.SOCKET_IO_URL,
                socketManagerOptions
            )
        )
    }
}
