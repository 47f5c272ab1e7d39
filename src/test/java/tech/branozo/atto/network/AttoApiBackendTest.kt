package tech.branozo.atto.network

import app.di.AttoApiProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendServer
import tech.branozo.atto.network.models.ErrorResponse
import tech.branozo.atto.ui.auth.models.login.LoginRequest

/**
 * The app's Retrofit client (AttoApiProvider) against the stand-in backend: a login that succeeds,
 * and a wrong password whose HTTP error reaches the caller with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class AttoApiBackendTest {
    // Robolectric creates App for every test in one process; WorkManager allows one initialize.
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)


    companion object {
        // Before the Application is created, so AttoApiProvider is built on the stand-in's URL.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // As on a device, Retrofit then hands callbacks to the main thread (it detects Android by this name).
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("ana@example.com", "secret-1", "Ana Lopez")
        }
    }

    private fun login(password: String) = AttoApiProvider.attoApi.login(
        LoginRequest("ana@example.com", password, "en", "android", "4.3.0", "device-1", "Pixel")
    )

    @Test
    fun loginReturnsTheUserAndAToken() {
        val response = login("secret-1").blockingGet()
        assertEquals("Ana Lopez", response.user.name)
        assertEquals("ana@example.com", response.user.email)
        assertTrue(response.accessToken.isNotEmpty())
    }

    @Test
    fun wrongPasswordReachesTheErrorBranch() {
        val error = runCatching { login("wrong").blockingGet() }.exceptionOrNull()
        assertTrue(error is HttpException)
        error as HttpException
        assertEquals(403, error.code())
        val body = Gson().fromJson(error.response()?.errorBody()?.string(), ErrorResponse::class.java)
        assertEquals("These credentials do not match our records.", body.error.message)
    }
}
