/*
 * Holds typed references to the views of a two-button bar: a LinearLayout root with a divider and
 * positive and negative AppCompatButtons. Callers either call inflate, which builds the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each required
 * child in a fixed order and stops at the first one that is absent, so every field of a returned
 * binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a bar of two buttons with a divider. */
public final class ButtonBarBinding {

  private final LinearLayout rootLayout;

  public final View divider;

  public final AppCompatButton positiveButton;

  public final AppCompatButton negativeButton;

  private ButtonBarBinding(
      LinearLayout rootLayout,
      View divider,
      AppCompatButton positiveButton,
      AppCompatButton negativeButton) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ButtonBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBarBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.buttonBar;
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching is done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ButtonBarBinding bind(View rootView) {
    // id is reassigned before each lookup, so when a check fails it still holds the ID that was
    // not found. For example, a missing negative button leaves id at ViewIds.negativeButton, and
    // the message names that resource.
    int id = ViewIds.buttonBarDivider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = ViewIds.positiveButton;
      AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton != null) {
        id = ViewIds.negativeButton;
        AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (negativeButton != null) {
          return new ButtonBarBinding(
              (LinearLayout) rootView, divider, positiveButton, negativeButton);
        }
      }
    }

    // getResourceName gives the full package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
