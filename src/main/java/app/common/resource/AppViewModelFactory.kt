/*
 * Builds view models from a map of classes to injected providers, for use as a ViewModelProvider
 * factory. Lookup tries the exact class first, then any registered subtype, and an unknown class
 * fails with IllegalArgumentException.
 */
package app.common.resource

import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The map is read on every create call, so entries added to it later are picked up.
 */
class AppViewModelFactory(private val creators: MutableMap<Class<*>, Provider<*>>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins; otherwise the first assignable entry is used, which depends
        // on map iteration order.
        var creator: Provider<*>? = creators[modelClass]
        if (creator == null) {
            // Fall back to a registered subclass of the requested type.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            // Neither an exact nor a subclass registration exists for the requested type.
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // Unchecked cast; any failure from the provider is rethrown wrapped in a
            // RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            // The wrapper keeps the original exception as its cause.
            throw RuntimeException(e)
        }
    }
}
