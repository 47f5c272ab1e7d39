/*
 * Creates ViewModels by scanning the registered initializers for the requested class and running
 * each match's lambda with the given extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.X_2

class InitializerViewModelFactory(
    vararg initializers: Initializer
) : ViewModelProvider.Factory{
    private val initializers: Array<out Initializer> = initializers

    /**
     * This overload takes no extras and hands the work to X_2.a with this factory.
     */
    override fun <T : ViewModel> create(c: Class<T>): T {
        return X_2.a(this, c)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel : ViewModel? = null

        // The last initializer registered for the class decides the result.
        initializers.forEach {
            // Only exact class equality counts, so an initializer registered for a superclass or
            // interface is never used.
            if (it.clazz == modelClass) {
                val result = it.initializer.invoke(extras)
                if (result is ViewModel) {
                    viewModel = result
                } else {
                    // If a later match returns a non-ViewModel, the result is reset, so the call
                    // throws even when an earlier match succeeded.
                    viewModel = null
                }
            }

        }
        // Throws when no initializer matched or when the last match produced null or a
        // non-ViewModel.
        return viewModel as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
