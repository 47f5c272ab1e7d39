package savedstate

import android.view.View

/**
 * Sets the {@link SavedStateRegistryOwner} associated with this {@link View}.
 *
 * @param owner The {@link SavedStateRegistryOwner} associated with this view.
 */
public fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Passing null clears the owner stored on this view.
    setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner)
}
