package com.solvinia.chat.di.modules

import Zf.a_2
import b4.e_2
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.utils.SharedPreferencesUtil
import i7.L_2
import j7.g_2
import l6.w_2
import l6.z_2
import java.util.concurrent.TimeUnit

object NetworkDaggerModule {

    /**
     * Sends JSON headers and adds the Bearer header only when the stored token is non-empty.
     */
    fun interceptor(): w_2 {
        return w_2 { chain ->
            val requestBuilder = chain.t().h()
                .a("Accept", "application/json")
                .a("Content-Type", "application/json")

            val token = SharedPreferencesUtil.getAccessToken()
            if (token.isNotEmpty()) {
                requestBuilder.a("Authorization", "Bearer $token")
            }

            val newRequest = requestBuilder.b()
            val response =
                chain.a(newRequest)

            // A 401 response is still returned to the caller after a_2.a is called.
            if (response.p() == 401) {
                a_2.a("Unauthorized")
            }
            response
        }
    }

    fun provideRetrofitInterface(
        okHttpClient: z_2,
        gsonConverterFactory: k7.a_2
    ): L_2 {
        // Fails early with a clear message, so the ?: "" fallback below is never reached with
        // null.
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty()) {
            throw IllegalArgumentException("Api url must be initialized!")
        }
        return L_2.b_2()
            .a(g_2.d())
            .c(
                ChatInitialization.CHAT_BASE_URL ?: ""
            )
            .b(gsonConverterFactory)
            .g(okHttpClient)
            .e()
    }

    /**
     * Timeouts are 20, 30 and 30 seconds; any exception while building is rethrown as
     * RuntimeException.
     */
    fun provideOkhttpClient(interceptor: w_2): z_2 {
        return try {
            val builder = z_2.a_2()
            builder.a(interceptor)
            builder.d(20L, TimeUnit.SECONDS)
            builder.L(30L, TimeUnit.SECONDS)
            builder.N(30L, TimeUnit.SECONDS)

            builder.b()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun provideGsonConverter(): k7.a_2 {
        return k7.a_2.f(e_2().f().b())
    }
}
