/*
 * Keeps the access token, a Gson-serialized User and a chat-subscription flag in one Preferences
 * DataStore, and reads and writes them through blocking companion functions. The init block fills
 * the shared lateinit dataStore, so an instance must be built with a Context before any companion
 * call, or that call throws UninitializedPropertyAccessException. Each call holds the calling
 * thread in runBlocking until its edit or read completes.
 */
package com.solvinia.chat.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.solvinia.chat.network.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class SharedPreferencesUtil(context: Context) {

    companion object {
        /**
         * The delegate holds a single DataStore per file name, so each new instance gets the same
         * store.
         */
        private val Context.dataStoreProvider by preferencesDataStore(name = "user_preferences")

        internal lateinit var dataStore: DataStore<Preferences>
        internal val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        internal val USER_KEY = stringPreferencesKey("user")
        internal val HAS_CHAT_SUBSCRIPTION_KEY = booleanPreferencesKey("has_chat_subscription")

        private fun getDataStore(context: Context): DataStore<Preferences> {
            return context.dataStoreProvider
        }

        @JvmStatic
        fun clearData() {
            runBlocking {
                dataStore.edit {
                    // Clearing drops all three keys, so afterwards getUser returns null and
                    // hasChatSubscription returns true.
                    it.clear()
                }
            }
        }

        /**
         * With the default argument an empty token is stored, which getAccessToken cannot tell
         * apart from no token.
         */
        fun updateAccessToken(token: String = "") {
            runBlocking {
                dataStore.edit {
                    it[ACCESS_TOKEN_KEY] = token
                }
            }
        }

        @JvmStatic
        fun getAccessToken(): String {
            return runBlocking {
                // first() takes the current snapshot and ends collection, so the call returns
                // rather than waiting for later changes.
                dataStore.data.map {
                    it[ACCESS_TOKEN_KEY] ?: ""
                }.first()
            }
        }

        @JvmStatic
        fun updateUser(user: User) {
            val userJson = Gson().toJson(user)
            runBlocking {
                dataStore.edit {
                    it[USER_KEY] = userJson
                }
            }
        }

        @JvmStatic
        fun getUser(): User? {
            val user = runBlocking {
                dataStore.data.map {
                    it[USER_KEY] ?: ""
                }.first()
            }
            // An empty string marks a missing user, which gives null without calling Gson.
            if (user.isEmpty()) {
                return null
            }
            return Gson().fromJson(user, User::class.java)
        }

        fun updateSubscription(hasSubscription: Boolean = true) {
            runBlocking {
                dataStore.edit {
                    it[HAS_CHAT_SUBSCRIPTION_KEY] = hasSubscription
                }
            }
        }

        @JvmStatic
        fun hasChatSubscription(): Boolean {
            return runBlocking {
                dataStore.data.map {
                    // A missing flag reads as true, so only a stored false reports no
                    // subscription.
                    it[HAS_CHAT_SUBSCRIPTION_KEY] ?: true
                }.first()
            }
        }
    }

    init {
        dataStore = getDataStore(context)
    }
}
