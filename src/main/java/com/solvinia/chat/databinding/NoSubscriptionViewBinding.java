/*
 * Wraps the no_subscription_view layout, exposing its description text and learn-more button
 * alongside the ConstraintLayout root. Inflation feeds the root to bind, which requires both
 * children. It throws a NullPointerException with the resource name of the first child that is
 * missing.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout no_subscription_view, with the views its callers read. */
public final class NoSubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Declared as AppCompatButton, so a view of another class under this ID fails at bind with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton learnMoreButton;

  private NoSubscriptionViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionText, @NonNull AppCompatButton learnMoreButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams from that parent
    // while still returning the root itself. addView then attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.no_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoSubscriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // descriptionText is checked first, so when both children are missing the message names
      // descriptionText.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      AppCompatButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      return new NoSubscriptionViewBinding((ConstraintLayout) rootView, descriptionText, learnMoreButton);
    }
    // Turns the integer left in id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
