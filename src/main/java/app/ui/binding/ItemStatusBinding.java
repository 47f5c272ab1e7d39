/*
 * Wraps an inflated item_status view tree and exposes typed references to its icons, text views
 * and a nested detail layout. The inflate overloads create the view and pass it to bind, which
 * finds six required children in order. If any child is missing, bind throws a
 * NullPointerException naming it, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ItemStatusBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconView;

  public final TextView labelView;

  public final ConstraintLayout detailLayout;

  public final ImageView detailIconView;

  public final TextView detailTextView;

  public final TextView valueView;

  private ItemStatusBinding(ConstraintLayout rootView, ImageView iconView,
      TextView labelView, ConstraintLayout detailLayout,
      ImageView detailIconView, TextView detailTextView,
      TextView valueView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.detailLayout = detailLayout;
    this.detailIconView = detailIconView;
    this.detailTextView = detailTextView;
    this.valueView = valueView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout
    // parameters. The explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStatusBinding bind(View rootView) {
    int id;
    // The last id assigned before a break is the one that was not found. If iconView and labelView
    // resolve but detailLayout does not, the message reports detailLayout.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detailIconView;
      ImageView detailIconView = ViewBindings.findChildViewById(rootView, id);
      if (detailIconView == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new ItemStatusBinding((ConstraintLayout) rootView, iconView, labelView, detailLayout,
          detailIconView, detailTextView, valueView);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
