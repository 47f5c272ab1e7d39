/*
 * Keeps the chat user's session. setUserAndMembers stores the token, subscription flag and mapped
 * user, then logs in on an IO scope; userLogout calls the logout endpoint and clears stored data.
 * The job and scope are replaced after a login or logout finishes, so later launches always get a
 * live scope.
 */
package com.solvinia.chat.initialization

import timber.log.Timber
import com.solvinia.chat.di.modules.NetworkModule
import com.solvinia.chat.network.User
import com.solvinia.chat.utils.SharedPreferencesUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ChatData {
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.tag("ChatData").e("Coroutine exception: ${throwable.message}")
    }
    private var job = Job()
    private var scope = CoroutineScope(Dispatchers.IO + job + exceptionHandler)
    /**
     * Set only when setUserAndMembers finds no stored token, and cleared only by a successful
     * login; for example, a first setup reads as invalid until its login succeeds.
     */
    private var tokenInvalid = false

    fun isValidToken(): Boolean {
        return !tokenInvalid
    }

    private fun authenticateUser(
        user: User
    ) {
        // Each login completes the job, so once that coroutine ends, a later call must build a
        // fresh job and scope.
        if (!job.isActive) {
            job = Job()
            scope = CoroutineScope(Dispatchers.IO + job + exceptionHandler)
        }
        scope.launch {
            try {
                val loginResponse = NetworkModule.apiService.login(user)
                val body = loginResponse.body()
                if (loginResponse.isSuccessful && body != null) {
                    SharedPreferencesUtil.updateUser(body)
                    tokenInvalid = false
                } else {
                    Timber.e("Login error")
                }
                job.complete()
            } catch (e: Exception) {
                Timber.e("Chat lib. login error: ${e.message}")
                job.complete()
            }
        }
    }

    fun setUserAndMembers(
        user: UserInitialization,
        accessToken: String,
        hasSubscription: Boolean
    ) {
        // Checked before the update below, so it sees the previous session's token.
        if (SharedPreferencesUtil.getAccessToken().isEmpty()) {
            tokenInvalid = true
        }
        SharedPreferencesUtil.updateAccessToken(accessToken)
        SharedPreferencesUtil.updateSubscription(hasSubscription)
        val user = UserDataMapper.map(user)
        SharedPreferencesUtil.updateUser(user)
        // The token was stored first, so the interceptor attaches it to this login request.
        authenticateUser(user)
    }

    suspend fun userLogout() {
        try {
            withContext(Dispatchers.IO) {
                NetworkModule.apiService.logout()
            }
            SharedPreferencesUtil.clearData()
        } catch (e: Exception) {
            Timber.e("Chat members init error: ${e.message}")
        }
        // Completing rather than cancelling lets a running login finish. This runs even when
        // logout threw, and in that case stored data stays in place.
        job.complete()
        job = Job()
        scope = CoroutineScope(Dispatchers.IO + job + exceptionHandler)
    }
}
