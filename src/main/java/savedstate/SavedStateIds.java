/*
 * Re-exports the savedstate library's view-tree registry-owner tag id in this package. It is
 * copied from androidx.savedstate.R when the class initialises.
 */
package savedstate;

/** The savedstate library's view-tree owner tag id, under the name the code reads. */
public final class SavedStateIds {
  private SavedStateIds() {}

  public static final int view_tree_saved_state_registry_owner =
      androidx.savedstate.R.id.view_tree_saved_state_registry_owner;
}
