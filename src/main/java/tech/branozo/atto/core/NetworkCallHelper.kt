package tech.branozo.atto.core

import app.extensions.enqueueWithCallbacks
import app.extensions.subscribeSingleWithCallbacks
import io.reactivex.Single
import retrofit2.Call

/**
 * Starts a request without waiting for it; its reply goes to success and its failure to error
 * (the app's call helpers, which also mark the network state).
 */
object NetworkCallHelper {
    @JvmStatic
    fun <T> enqueue(call: Call<T>, success: (T) -> Unit, error: (Throwable) -> Unit) =
        call.enqueueWithCallbacks(success, error)

    @JvmStatic
    fun <T> enqueue(single: Single<T>, success: (T) -> Unit, error: (Throwable) -> Unit) {
        single.subscribeSingleWithCallbacks(success, error)
    }
}
