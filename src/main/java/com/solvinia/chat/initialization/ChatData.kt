package com.solvinia.chat.initialization

import Zf.a_2
import com.solvinia.chat.di.modules.NetworkModule
import com.solvinia.chat.network.User
import com.solvinia.chat.utils.SharedPreferencesUtil
import kotlinx.coroutines.E_2
import kotlinx.coroutines.H_2
import kotlinx.coroutines.V_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.u0_2

object ChatData {
    private val exceptionHandler = E_2 { _, throwable ->
        a_2.h("ChatData").c("Coroutine exception: ${throwable.message}")
    }
    private var job = u0_2.b()
    private var scope = H_2.a(V_2.b() + job + exceptionHandler)
    /**
     * Set only when no token was stored before setUserAndMembers; cleared only by a successful
     * login with a body.
     */
    private var tokenInvalid = false

    fun isValidToken(): Boolean {
        return !tokenInvalid
    }

    private fun authenticateUser(
        user: User
    ) {
        g_2.d(scope) {
            try {
                val loginResponse = NetworkModule.apiService.login(user)
                val body = loginResponse.a()
                if (loginResponse.f() && body != null) {
                    SharedPreferencesUtil.updateUser(body)
                    tokenInvalid = false
                } else {
                    a_2.c("Login error")
                }
                // Runs after every attempt, whether login succeeded or failed.
                job.a()
            } catch (e: Exception) {
                a_2.c("Chat lib. login error: ${e.message}")
                job.a()
            }
        }
    }

    fun setUserAndMembers(
        user: UserInitialization,
        accessToken: String,
        hasSubscription: Boolean
    ) {
        if (SharedPreferencesUtil.getAccessToken().isEmpty()) {
            tokenInvalid = true
        }
        // Saved before login so the request already carries this token.
        SharedPreferencesUtil.updateAccessToken(accessToken)
        SharedPreferencesUtil.updateSubscription(hasSubscription)
        val user = UserDataMapper.map(user)
        SharedPreferencesUtil.updateUser(user)
        authenticateUser(user)
    }

    suspend fun userLogout() {
        try {
            g_2.g(V_2.b()) {
                NetworkModule.apiService.logout()
            }
            // Stored data is cleared only if the logout call did not throw.
            SharedPreferencesUtil.clearData()
        } catch (e: Exception) {
            a_2.c("Chat members init error: ${e.message}")
        }
        job.a()
        // Fresh job and scope so later logins can launch after logout.
        job = u0_2.b()
        scope = H_2.a(V_2.b() + job + exceptionHandler)
    }
}
