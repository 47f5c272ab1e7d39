/*
 * Binds the delete_confirmation_dialog_view layout, a RelativeLayout root with five named
 * descendants, into one object whose public final fields point at those views. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the children by ID in a fixed
 * order and builds the instance through the private constructor only after all five are found;
 * otherwise it throws, naming the first absent ID. A successfully returned instance therefore
 * never holds a null field.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class DeleteConfirmationDialogViewBinding {
  /**
   * Root of the dialog content, returned by getRoot; it is filled by casting the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final TextView deletionConfirmationDescription;

  @NonNull
  public final TextView deletionConfirmationTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DeleteConfirmationDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton deleteButton,
      @NonNull TextView deletionConfirmationDescription,
      @NonNull TextView deletionConfirmationTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.deletionConfirmationDescription = deletionConfirmationDescription;
    this.deletionConfirmationTitle = deletionConfirmationTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteConfirmationDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteConfirmationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params and never attached by the inflater; the addView that
    // follows handles attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_confirmation_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all five IDs, whether or not it came
   * from inflate.
   */
  @NonNull
  public static DeleteConfirmationDialogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this block skips the return, leaving id at the ID whose lookup failed.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deletionConfirmationDescription;
      TextView deletionConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (deletionConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.deletionConfirmationTitle;
      TextView deletionConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (deletionConfirmationTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; a root of another class throws
      // ClassCastException here.
      return new DeleteConfirmationDialogViewBinding((RelativeLayout) rootView, buttonLayout,
          cancelButton, deleteButton, deletionConfirmationDescription, deletionConfirmationTitle);
    }
    // Example: if cancelButton is absent, buttonLayout passes, id is left at R.id.cancelButton,
    // and the message ends with its full name in the form package:id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
