/*
 * Builds view models from a map of classes to providers. create looks for an exact class match
 * first, then falls back to a registered subtype, and it throws if neither is found.
 */
package com.solvinia.chat.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            for ((key, value) in creators) {
                // If several registered classes match, the first one in the map's iteration order
                // is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        return try {
            creator.get() as T
        } catch (e: Exception) {
            // Any exception thrown while the provider builds the instance is rethrown wrapped in a
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}
