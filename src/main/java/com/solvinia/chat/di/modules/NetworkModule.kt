package com.solvinia.chat.di.modules

import Zf.a_2
import b4.e_2
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.network.ApiService
import com.solvinia.chat.utils.SharedPreferencesUtil
import i7.L_2
import l6.w_2
import l6.z_2
import java.util.concurrent.TimeUnit

/**
 * apiService is built when this object is first touched, so CHAT_BASE_URL must be set before then
 * or initialization throws.
 */
object NetworkModule {

    /**
     * The token is read on every request, so a token saved after this object starts is still sent.
     */
    private fun authInterceptor(): w_2 {
        return w_2 { chain ->
            val requestBuilder = chain.t().h()
                .a("Accept", "application/json")
                .a("Content-Type", "application/json")

            val token = SharedPreferencesUtil.getAccessToken()
            if (token.isNotEmpty()) {
                requestBuilder.a("Authorization", "Bearer $token")
            }

            val response = chain.a(requestBuilder.b())
            if (response.p() == 401) {
                a_2.a("Unauthorized")
            }
            response
        }
    }

    private fun createOkHttpClient(): z_2 {
        return try {
            z_2.a_2()
                .a(authInterceptor())
                .d(20L, TimeUnit.SECONDS)
                .L(30L, TimeUnit.SECONDS)
                .N(30L, TimeUnit.SECONDS)
                .b()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun createRetrofit(): L_2 {
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty()) {
            throw IllegalArgumentException("Api url must be initialized!")
        }

        val gson = e_2().f().b()

        return L_2.b_2()
            .c(ChatInitialization.CHAT_BASE_URL ?: "")
            .b(k7.a_2.f(gson))
            .g(createOkHttpClient())
            .e()
    }

    /**
     * Built once per process with its own client; providePostApi uses whatever instance it is
     * given instead.
     */
    val apiService: ApiService = createRetrofit().b(ApiService::class.java)


    fun providePostApi(retrofit: L_2): ApiService =
        retrofit.b(ApiService::class.java)
}
