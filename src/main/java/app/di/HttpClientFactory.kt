/*
 * Builds the OkHttpClient the API clients use. It uses a TLS 1.2 context over the platform's
 * default trust store, after first trying to update the security provider, and checks hostnames
 * with the platform default. An interceptor adds JSON, language and version headers to every
 * request, plus a bearer token when one exists. On a 401 it clears app data, and after a network
 * failure it sends the request once more. Fixed connect, read, write and call timeouts bound each
 * request.
 */
package app.di

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import com.google.android.gms.security.ProviderInstaller
import tech.branozo.atto.application.App
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper

object HttpClientFactory {
    fun createHttpClient(): OkHttpClient {
        // Trust managers backed by the platform's default trust store
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers

        val sslContext = SSLContext.getInstance("TLSv1.2").apply {
            // Update the security provider; failures are only logged
            try {
                // Runs before init so that a provider updated here can back the new context. Only
                // the two Play services exceptions are caught, so anything else thrown here
                // propagates.
                ProviderInstaller.installIfNeeded(App.instance.applicationContext)
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace();
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace();
            }
            init(null, trustManagers, SecureRandom())
        }

        val sslSocketFactory = sslContext.socketFactory

        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, (trustManagers[0] as X509TrustManager))
            .hostnameVerifier { s, sslSession -> verifyHostname(s, sslSession) }
            .addInterceptor(createAuthInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
            .writeTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
            .callTimeout(1, java.util.concurrent.TimeUnit.MINUTES)
            .build()
    }

    private fun createAuthInterceptor() = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val request = originalRequest.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("Content-Language", LocalizedLabels.getCurrentLocale().language)
                .addHeader("App-Version", "4.3.0")
                .apply {
                    val token = FeatureFlags.token
                    // When the token is empty, the request goes out with no Authorization header.
                    if (token.isNotEmpty()) {
                        this.addHeader("Authorization", "Bearer $token")
                    }
                }
                .build()

            try {
                val response: Response? = chain.proceed(request)

                // A 401 clears app data through TimeClockHelper, but the response is still
                // returned to the caller.
                if (response?.code == 401) {
                    val context = App.instance.applicationContext
                    TimeClockHelper.resetAppData(context)
                }

                return response!!
            }catch (ex:SocketTimeoutException){
            }catch(ex:ConnectException){
            }catch(ex:UnknownHostException){

            }

            // Reached only after a timeout, refused connection or unknown host on the first
            // attempt. The same request is sent once more, a second failure propagates, and this
            // response skips the 401 check.
            val response: Response? = chain.proceed(request)
            return response!!;
        }
    }

    /**
     * Hostnames are checked by the default HttpsURLConnection verifier.
     */
    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
