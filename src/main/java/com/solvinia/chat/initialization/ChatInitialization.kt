/*
 * Collects the application and the chat, app and Socket.IO URLs through Builder. It exposes them
 * on the built instance and as static companion fields, which Builder sets as soon as each setter
 * runs.
 */
package com.solvinia.chat.initialization

import android.app.Application
import com.solvinia.chat.utils.SharedPreferencesUtil

class ChatInitialization private constructor(
    val application: Application,
    val chatBaseUrl: String?,
    val appBaseUrl: String?,
    val socketIOUrl: String?) {

    /**
     * URLs given through this constructor reach the built instance but not the companion fields,
     * since only the with* setters write those.
     */
    data class Builder(
        var application: Application,
        var chatBaseUrl: String? = null,
        var socketIOUrl: String? = null,
        var appBaseUrl: String? = null) {

        init {
            SharedPreferencesUtil(application.applicationContext)
            applicationContext = application
        }

        /**
         * Arguments are positional: appBaseUrl comes before socketIOUrl, following the constructor
         * and not the Builder's own order.
         */
        fun build() = ChatInitialization(application, chatBaseUrl, appBaseUrl, socketIOUrl)

        fun withAppBaseUrl(appBaseUrl: String) = apply {
            APP_BASE_URL = appBaseUrl
            this.appBaseUrl = appBaseUrl
        }

        fun withChatBaseUrl(chatBaseUrl: String) = apply {
            CHAT_BASE_URL = chatBaseUrl
            this.chatBaseUrl = chatBaseUrl
        }

        fun withSocketIOUrl(socketIOUrl: String) = apply {
            SOCKET_IO_URL = socketIOUrl
            this.socketIOUrl = socketIOUrl
        }
    }

    companion object {
        /**
         * Only Builder's init assigns this, so reading it before any Builder exists throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var applicationContext: Application

        @JvmStatic
        var CHAT_BASE_URL: String? = null

        @JvmStatic
        var SOCKET_IO_URL: String? = null

        @JvmStatic
        var APP_BASE_URL: String? = null
    }

}
