// Stand-in for net.cachapa:expandablelayout (ExpandableLayout), which no registry serves.
// Only the members the app calls: a FrameLayout whose content is shown or hidden.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
  private boolean expanded;

  public ExpandableLayout(Context context) {
    this(context, null);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Starts collapsed, ignoring el_expanded, and switches instantly where the library animates.
    setVisibility(View.GONE);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expand) {
    expanded = expand;
    setVisibility(expand ? View.VISIBLE : View.GONE);
  }

  public void expand() {
    setExpanded(true);
  }

  public void collapse() {
    setExpanded(false);
  }

  public void toggle() {
    setExpanded(!expanded);
  }
}
