/*
 * Inflates or wraps a LinearLayout bar holding a divider and left and right AppCompatButtons. Both
 * inflate overloads end in bind, which checks the divider first and then the two buttons, throwing
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class TwoButtonBarBinding {
  private final LinearLayout rootView;
  public final View divider;
  public final AppCompatButton leftButton;
  public final AppCompatButton rightButton;
  private TwoButtonBarBinding(LinearLayout rootView, View divider, AppCompatButton leftButton,
      AppCompatButton rightButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoButtonBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoButtonBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done explicitly below and requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.twoButtonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoButtonBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The divider is checked before the buttons, so a layout missing both the divider and a
      // button reports the divider.
      id = ViewIds.buttonDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.leftButton;
      AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ViewIds.rightButton;
      AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TwoButtonBarBinding((LinearLayout) rootView, divider, leftButton, rightButton);
    }
    // The name is taken from the last ID assigned, which is the lookup that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
