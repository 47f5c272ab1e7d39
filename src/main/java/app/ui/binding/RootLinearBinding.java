/*
 * Wraps a view whose root is a LinearLayout, with no child lookups and no inflate methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class RootLinearBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  private RootLinearBinding(LinearLayout rootView, LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RootLinearBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and getRoot() return the same object; a root of any other type fails this cast with a
    // ClassCastException.
    LinearLayout layout = (LinearLayout) rootView;

    return new RootLinearBinding((LinearLayout) rootView, layout);
  }
}
