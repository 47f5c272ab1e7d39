/*
 * Inflates or wraps a LinearLayout bar of three buttons with a divider, plus approve and reject
 * buttons looked up in the constructor. Both inflate overloads end in bind, which checks the four
 * required children in order and throws naming the first one missing. The approve and reject
 * fields come from findViewById instead of those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ThreeButtonBarBinding {
  private final LinearLayout rootView;
  public final AppCompatButton primaryButton;
  public final View divider;
  /**
   * A plain Button, unlike the two AppCompatButton fields, so the layout's view there must be at
   * least a Button for the lookup's typed result.
   */
  public final Button secondaryButton;
  public final AppCompatButton tertiaryButton;
  // Views read by the callers under these names.
  public final androidx.appcompat.widget.AppCompatButton approveButton;

  public final androidx.appcompat.widget.AppCompatButton rejectButton;

  /**
   * findViewById searches the root and its descendants and returns null when the ID is absent, so
   * approveButton and rejectButton can be null even though bind succeeded.
   */
  private ThreeButtonBarBinding(LinearLayout rootView, AppCompatButton primaryButton, View divider,
      Button secondaryButton, AppCompatButton tertiaryButton) {
    this.approveButton = rootView.findViewById(tech.branozo.atto.R.id.approveButton);
    this.rejectButton = rootView.findViewById(tech.branozo.atto.R.id.rejectButton);
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThreeButtonBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreeButtonBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; addView below attaches the
    // root when asked, and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.threeButtonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeButtonBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The divider field is bound from the buttonDivider ID.
      id = ViewIds.buttonDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tertiaryButton;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the constructor then also performs the approve and reject
      // lookups on it.
      return new ThreeButtonBarBinding((LinearLayout) rootView, primaryButton, divider,
          secondaryButton, tertiaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
