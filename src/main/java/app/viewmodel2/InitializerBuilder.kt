/*
 * Collects class-to-lambda initializers in call order and packs them into an
 * InitializerViewModelFactory. Order matters, because that factory lets the last match for a class
 * decide the result.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers: MutableList<Initializer> = mutableListOf()

    fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any?) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
