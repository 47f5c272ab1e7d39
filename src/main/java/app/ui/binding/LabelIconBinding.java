/*
 * Binds a ConstraintLayout row holding a label TextView and an AppCompatImageView icon, either
 * from a fresh inflation of LayoutIds.labelIcon or from an existing root view. The root itself
 * doubles as contentLayout, so only the label and the icon are searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a label with an icon row. */
public final class LabelIconBinding {

  private final ConstraintLayout rootLayout;

  public final TextView labelText;

  public final AppCompatImageView iconView;

  /**
   * This is not a searched child: bind sets it to the same ConstraintLayout as rootLayout.
   */
  public final ConstraintLayout contentLayout;

  private LabelIconBinding(
      ConstraintLayout rootLayout,
      TextView labelText,
      AppCompatImageView iconView,
      ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
  }

  public static LabelIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabelIconBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.labelIcon;
    // parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static LabelIconBinding bind(View rootView) {
    int id = ViewIds.labelText;
    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (labelText != null) {
      id = ViewIds.labelIcon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
        // The root is not looked up by ID but cast directly, so a root of another type throws
        // ClassCastException here even though both children were found.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        return new LabelIconBinding(contentLayout, labelText, iconView, contentLayout);
      }
    }

    // If the label is missing, id is still ViewIds.labelText. If only the icon is missing, id is
    // ViewIds.labelIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
