/*
 * Inflates or wraps a FrameLayout row holding a TextIconButtonView, an inner FrameLayout container
 * and a label. Both inflate overloads end in bind, which checks the three children in order and
 * throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.components.TextIconButtonView;

import res.LayoutIds;
import res.ViewIds;

public final class IconButtonRowBinding2 {
  private final FrameLayout rootView;
  public final TextIconButtonView iconButton;
  public final FrameLayout container;
  public final TextView labelText;
  private IconButtonRowBinding2(FrameLayout rootView, TextIconButtonView iconButton,
      FrameLayout container, TextView labelText) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.container = container;
    this.labelText = labelText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static IconButtonRowBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IconButtonRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind then casts to
    // FrameLayout; attaching to a non-null parent is done separately.
    View root = inflater.inflate(LayoutIds.iconButtonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconButtonRowBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iconButton;
      TextIconButtonView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // The container is a child found by ID, separate from the root even though both are
      // FrameLayouts.
      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The labelText field is bound from the buttonLabelText ID.
      id = ViewIds.buttonLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new IconButtonRowBinding2((FrameLayout) rootView, iconButton, container, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
