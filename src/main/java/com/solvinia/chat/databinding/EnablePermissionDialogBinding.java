/*
 * Binds the enable_permission_dialog layout, a ConstraintLayout root with five required
 * descendants, into an object with one public final field per child. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the children by ID in a fixed order and
 * builds the instance through the private constructor only after every lookup succeeds; otherwise
 * it throws, naming the first absent ID. Callers can therefore use every field of a returned
 * instance without checking for null.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class EnablePermissionDialogBinding {
  /**
   * Root of the dialog tree, returned by getRoot and filled by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton allowPermissionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView enablePermissionsDescription;

  @NonNull
  public final TextView enablePermissionsTitle;

  @NonNull
  public final AppCompatButton notNowButton;

  /**
   * Private; bind is the sole caller and has already checked all five views for null.
   */
  private EnablePermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton allowPermissionButton, @NonNull LinearLayout buttonLayout,
      @NonNull TextView enablePermissionsDescription, @NonNull TextView enablePermissionsTitle,
      @NonNull AppCompatButton notNowButton) {
    this.rootView = rootView;
    this.allowPermissionButton = allowPermissionButton;
    this.buttonLayout = buttonLayout;
    this.enablePermissionsDescription = enablePermissionsDescription;
    this.enablePermissionsTitle = enablePermissionsTitle;
    this.notNowButton = notNowButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnablePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnablePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params without attaching the view; the
    // addView below attaches it, so a null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.enable_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree with a ConstraintLayout root containing all five IDs, even one inflated
   * elsewhere.
   */
  @NonNull
  public static EnablePermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break from this block carries the failing ID to the
    // error path below.
    missingId: {
      id = R.id.allowPermissionButton;
      AppCompatButton allowPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.enablePermissionsDescription;
      TextView enablePermissionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionsDescription == null) {
        break missingId;
      }

      id = R.id.enablePermissionsTitle;
      TextView enablePermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionsTitle == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      AppCompatButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      // Reached only once all five views are found; a root of another class fails at this cast
      // with ClassCastException.
      return new EnablePermissionDialogBinding((ConstraintLayout) rootView, allowPermissionButton,
          buttonLayout, enablePermissionsDescription, enablePermissionsTitle, notNowButton);
    }
    // Example: if enablePermissionsTitle is absent, the three earlier lookups pass, id holds
    // R.id.enablePermissionsTitle, and the message ends with its full name in the form
    // package:id/enablePermissionsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
