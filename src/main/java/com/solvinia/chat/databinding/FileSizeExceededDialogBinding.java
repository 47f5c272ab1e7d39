/*
 * Binds the file_size_exceeded_dialog layout, a ConstraintLayout root with three required
 * children, into one object whose public final fields point at those views. The inflate overloads
 * inflate the layout and call bind. bind finds each child by ID in order and builds the instance
 * through the private constructor only after all three are found; otherwise it throws, naming the
 * missing ID. A returned instance never holds a null field.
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
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class FileSizeExceededDialogBinding {
  /**
   * Root of the dialog tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView fileSizeExceededDescription;

  @NonNull
  public final TextView fileSizeExceededTitle;

  /**
   * Private, so only bind creates instances, after checking each child for null.
   */
  private FileSizeExceededDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView fileSizeExceededDescription,
      @NonNull TextView fileSizeExceededTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.fileSizeExceededDescription = fileSizeExceededDescription;
    this.fileSizeExceededTitle = fileSizeExceededTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSizeExceededDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSizeExceededDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches the root afterwards and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.file_size_exceeded_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FileSizeExceededDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fileSizeExceededDescription;
      TextView fileSizeExceededDescription = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeExceededDescription == null) {
        break missingId;
      }

      id = R.id.fileSizeExceededTitle;
      TextView fileSizeExceededTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeExceededTitle == null) {
        break missingId;
      }

      // Reached only when continueButton and both text views were found.
      return new FileSizeExceededDialogBinding((ConstraintLayout) rootView, continueButton,
          fileSizeExceededDescription, fileSizeExceededTitle);
    }
    // Example: with fileSizeExceededTitle absent, id holds R.id.fileSizeExceededTitle, and its
    // full resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
