/*
 * Suspends a coroutine until a Play Services Task finishes, returning its result or throwing its
 * exception. A finished task is answered at once; otherwise a completion listener resumes the
 * coroutine.
 */
package coroutines.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitInternal(null)

private suspend fun <T> Task<T>.awaitInternal(executor: r2.a_2?): T {
    // Fast path to complete coroutine if possible
    if (isComplete) {
        val e = exception
        return when {
            e != null -> throw e
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> result
        }
    }
    // Slow path to wait for completion
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                // A cancelled task cancels the waiting coroutine rather than resuming it, matching
                // the fast path's CancellationException.
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}
