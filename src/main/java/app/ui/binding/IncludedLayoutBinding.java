/*
 * Binds a ConstraintLayout that includes a toolbar header and a notifications settings section,
 * each wrapped in its own nested binding. inflate builds the view and calls bind, which finds the
 * two included roots by id, top first, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class IncludedLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarHeaderBinding includedTop;

  @NonNull
  public final SettingsNotificationsBinding includedBottom;

  private IncludedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarHeaderBinding includedTop,
      @NonNull SettingsNotificationsBinding includedBottom) {
    this.rootView = rootView;
    this.includedTop = includedTop;
    this.includedBottom = includedBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludedLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params without attaching. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.header;
      // The view found under the header id is passed whole to ToolbarHeaderBinding.bind before the
      // bottom lookup runs.
      View includedTop = ViewBindings.findChildViewById(rootView, id);
      if (includedTop == null) {
        break missingId;
      }
      ToolbarHeaderBinding binding_includedTop = ToolbarHeaderBinding.bind(includedTop);

      id = ViewIds.bottom_content;
      View includedBottom = ViewBindings.findChildViewById(rootView, id);
      if (includedBottom == null) {
        break missingId;
      }
      SettingsNotificationsBinding binding_includedBottom = SettingsNotificationsBinding.bind(includedBottom);

      // Casting the root requires a ConstraintLayout; a different root type throws
      // ClassCastException here, after both lookups have passed.
      return new IncludedLayoutBinding((ConstraintLayout) rootView, binding_includedTop, binding_includedBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
