package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Controls the [SavedStateRegistry] owned by [SavedStateRegistryOwner].
 */
class SavedStateRegistryController private constructor(
    private val owner: SavedStateRegistryOwner
) {

    private val registry = SavedStateRegistry()
    private var isRestored = false

    val savedStateRegistry: SavedStateRegistry
        get() = registry

    /**
     * Call this method during the [SavedStateRegistryOwner]'s initialization, while its [Lifecycle]
     * is still in the [Lifecycle.State.INITIALIZED] state.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is allowed only before the lifecycle moves on, so a second call after onCreate
        // throws.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        // Recreator watches this lifecycle so registered recreators can run when the owner is
        // recreated.
        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        // Marks the registry as attached so performRestore never attaches twice.
        isRestored = true
    }

    /**
     * Call this method to restore state. It attaches first if that has not happened yet and
     * must be called before the [SavedStateRegistryOwner] moves to a state that is
     * at least [Lifecycle.State.STARTED].
     *
     * @param bundle with the previously saved state, or `null`.
     */
    fun performRestore(bundle: Bundle?) {
        // Attaching here also throws unless the lifecycle is still INITIALIZED.
        if (!isRestored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is allowed only in INITIALIZED or CREATED; from STARTED onward it throws.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.performRestore(bundle)
        } else {
            throw IllegalStateException(
                "performRestore cannot be called when owner is ${lifecycle.currentState}"
            )
        }
    }

    /**
     * Saves the registry's state into [outBundle].
     */
    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object Factory {
        /**
         * Creates a [SavedStateRegistryController] for the given [SavedStateRegistryOwner].
         *
         * @param owner the [SavedStateRegistryOwner] to control
         * @return a [SavedStateRegistryController] instance
         */
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}
