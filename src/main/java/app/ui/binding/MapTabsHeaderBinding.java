/*
 * Binds map_tabs_header, the bar with back and filter icons and a title. It can be inflated on its
 * own, and MapTabsBinding also calls bind with the included header's root, so the same checks run
 * whether the header stands alone or is embedded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout map_tabs_header, with the views its callers read. */
public final class MapTabsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both icons are image views rather than buttons, and this binding attaches no click handling to
   * them.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final TextView txtTitle;

  private MapTabsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgFilter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgFilter = imgFilter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapTabsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTabsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_tabs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTabsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The icons are checked before the title. A header missing both imgFilter and txtTitle reports
    // only imgFilter, because control leaves the block at the first null.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      AppCompatImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires map_tabs_header to have a ConstraintLayout root; when the header is
      // embedded, that root is the include's root view.
      return new MapTabsHeaderBinding((ConstraintLayout) rootView, imgBack, imgFilter, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is a NullPointerException, so when an embedded header fails it surfaces from
    // MapTabsBinding.bind with this message unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
