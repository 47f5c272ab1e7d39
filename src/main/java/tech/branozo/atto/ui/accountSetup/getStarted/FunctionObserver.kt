/*
 * Wraps a Kotlin lambda as a LiveData Observer and forwards each value to it. Equality and
 * hashCode come from the wrapped function, so two wrappers of one lambda instance count as the
 * same observer.
 */
package tech.branozo.atto.ui.accountSetup.getStarted

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

        override fun getFunctionDelegate(): kotlin.Function<*> = function

        override fun onChanged(t: T) {
                function(t)
        }

        override fun equals(other: Any?): Boolean {
                return if ((other is Observer<*>) && (other is FunctionAdapter)) {
                        functionDelegate == other.functionDelegate
                } else false
        }

        override fun hashCode(): Int {
                return functionDelegate.hashCode()
        }
}
