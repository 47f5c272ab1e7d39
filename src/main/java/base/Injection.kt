package base

import android.content.Context
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Injects [target] through the application's injector when it has a binding for the target's
 * class; a class without one is left as it is.
 */
internal fun injectIfBound(context: Context, target: Any) {
    // Either safe cast yields null when the application has no such injector, and maybeInject
    // skips an unbound class, so nothing is thrown.
    @Suppress("UNCHECKED_CAST")
    ((context.applicationContext as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>)
        ?.maybeInject(target)
}
