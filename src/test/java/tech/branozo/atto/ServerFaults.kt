/*
 * Lets a test answer requests on the shared stub backend its own way for a while and collect the
 * app's uncaught crashes meanwhile, reaching the backend's private MockWebServer by reflection and
 * restoring both the dispatcher and the default handler afterwards.
 */
package tech.branozo.atto

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import stubs.backend.BackendServer

/**
 * Runs [block] while the stand-in server answers through [answer] (handed its usual routes), then puts
 * the routes back; returns the app's uncaught crashes meanwhile, which [block] sees as they come.
 */
fun crashesWhileTheServerAnswers(answer: (RecordedRequest, Dispatcher) -> MockResponse, block: (List<Throwable>) -> Unit): List<Throwable> {
    val crashes = ArrayList<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // Crashes on any thread land in the list, which block sees filling, instead of ending the run.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    val server = BackendServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(BackendServer) as MockWebServer
    // Kept both so answer can fall back to the usual routes and so the finally block can put them
    // back.
    val routes = server.dispatcher
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = answer(request, routes)
    }
    try {
        block(crashes)
    } finally {
        server.dispatcher = routes
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return crashes
}
