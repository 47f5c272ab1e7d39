// Uses internal members of the coroutine libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.helpers

import coroutines.ScopedCoroutine
import coroutines.ThreadContexts
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState

/**
 * Coroutine helper utilities.
 */
object CoroutineHelpers {

    /** Starts a suspend block on the current thread in the completion's context and resumes the completion with its result unless it suspends. */
    @JvmStatic
    fun <R, T> runUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        // Registers the coroutine with the debug probes; cont is what gets resumed from here on,
        // not the raw completion.
        val cont = probeCoroutineCreated(completion)
        val result: Any? = runCatching {
            val context = completion.context
            // The completion's thread-context values are installed only while the block runs
            // synchronously. The finally restores the caller's values even when the block throws.
            val oldContextValue = ThreadContexts.update(context, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, cont)
            } finally {
                ThreadContexts.restore(context, oldContextValue)
            }
        }.getOrElse { e ->
            cont.resumeWith(Result.failure(e))
            // A synchronous throw fails the completion. Returning here keeps it from being resumed
            // a second time.
            return
        }
        // A suspended block resumes cont itself later, so resuming here would resume it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            cont.resumeWith(Result.success(result as T))
        }
    }

    /** Starts a suspend block undispatched inside the given scope and returns its result, or suspended while the scope is still completing. */
    @JvmStatic
    fun <R> runInScope(scope: ScopedCoroutine, receiver: R, block: suspend R.() -> Any?): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (t: Throwable) {
            // A synchronous throw is wrapped so it completes the scope like any other result.
            CompletedExceptionally(t)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // COMPLETING_WAITING_CHILDREN means children are still running, so the caller sees a
        // suspension instead of a value.
        val state = scope.makeCompletingOnce(result)
        return when { state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED; state is CompletedExceptionally -> throw state.cause; else -> state.unboxState() }
    }

    /** Runs a suspend block in a scope; a timeout raised by the scope itself yields the block's own result instead of failing. */
    @JvmStatic
    fun <R> runInTimeoutScope(scope: ScopedCoroutine, receiver: R, block: suspend R.() -> Any?): Any? {
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (t: Throwable) {
            CompletedExceptionally(t)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = scope.makeCompletingOnce(result)
        return when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> {
                val cause = state.cause
                // Only a timeout raised for this scope is absorbed. A timeout from another
                // coroutine is rethrown, and a block that threw still rethrows its own error.
                if (cause is TimeoutCancellationException && cause.coroutine === scope) {
                    if (result is CompletedExceptionally) throw result.cause else result
                } else throw cause
            }
            else -> state.unboxState()
        }
    }
}
