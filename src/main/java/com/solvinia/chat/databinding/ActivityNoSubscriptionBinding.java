/*
 * Binds the no-subscription screen: a close button, an icon and two text views, all required
 * children of the ConstraintLayout root of activity_no_subscription. Both inflate overloads pass
 * the new view to bind, which calls the private constructor only when all four lookups succeed and
 * otherwise throws, naming the first child it could not find.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvinia.chat.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNoSubscriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatButton, so the view under R.id.closeButton must be that class or a subclass, or
   * the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final ImageView noMessageAvailableIcon;

  @NonNull
  public final TextView noMessageDescription;

  @NonNull
  public final TextView noMessageHeader;

  /**
   * Called only from bind once all four children are found; it just stores them.
   */
  private ActivityNoSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ImageView noMessageAvailableIcon,
      @NonNull TextView noMessageDescription, @NonNull TextView noMessageHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.noMessageAvailableIcon = noMessageAvailableIcon;
    this.noMessageDescription = noMessageDescription;
    this.noMessageHeader = noMessageHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a parent only gives layout params; with attachToParent
   * true the view is added here, and parent must then be non-null.
   */
  @NonNull
  public static ActivityNoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go in field order: if only noMessageHeader is missing, the first three pass and
      // the message names R.id.noMessageHeader.
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.noMessageAvailableIcon;
      ImageView noMessageAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (noMessageAvailableIcon == null) {
        break missingId;
      }

      id = R.id.noMessageDescription;
      TextView noMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (noMessageDescription == null) {
        break missingId;
      }

      id = R.id.noMessageHeader;
      TextView noMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (noMessageHeader == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityNoSubscriptionBinding((ConstraintLayout) rootView, closeButton,
          noMessageAvailableIcon, noMessageDescription, noMessageHeader);
    }
    // Reached only through a break; getResourceName gives the readable name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
