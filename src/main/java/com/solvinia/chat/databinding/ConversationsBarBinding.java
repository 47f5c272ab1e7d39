/*
 * Wraps the view tree of the conversations_bar layout in an object whose public final fields point
 * straight at its ten named child views, so callers reach them without repeated ID lookups. Both
 * inflate overloads inflate the layout and pass the root to bind, which resolves every child by ID
 * and builds the instance through the private constructor. bind can also be called directly on a
 * tree that was inflated elsewhere. An instance exists only when all ten children were found, so
 * none of its fields is ever null.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class ConversationsBarBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed ConstraintLayout because bind casts
   * whatever view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNewMessage;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ConstraintLayout chatToolbar;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final ConstraintLayout searchRelativeLayout;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final TextView txtCancelSearch;

  @NonNull
  public final TextView txtChats;

  @NonNull
  public final TextView txtCreate;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private ConversationsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNewMessage, @NonNull ImageButton btnSearch,
      @NonNull ConstraintLayout chatToolbar, @NonNull ImageView clearSearch,
      @NonNull AppCompatEditText searchEditText,
      @NonNull ConstraintLayout searchRelativeLayout, @NonNull View toolbarShadow,
      @NonNull TextView txtCancelSearch, @NonNull TextView txtChats, @NonNull TextView txtCreate) {
    this.rootView = rootView;
    this.btnNewMessage = btnNewMessage;
    this.btnSearch = btnSearch;
    this.chatToolbar = chatToolbar;
    this.clearSearch = clearSearch;
    this.searchEditText = searchEditText;
    this.searchRelativeLayout = searchRelativeLayout;
    this.toolbarShadow = toolbarShadow;
    this.txtCancelSearch = txtCancelSearch;
    this.txtChats = txtChats;
    this.txtCreate = txtCreate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ConversationsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always false here; addView on the next lines attaches instead, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.conversations_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static ConversationsBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.btnNewMessage;
      ImageButton btnNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.chatToolbar;
      ConstraintLayout chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchRelativeLayout;
      ConstraintLayout searchRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRelativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.txtCancelSearch;
      TextView txtCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelSearch == null) {
        break missingId;
      }

      id = R.id.txtChats;
      TextView txtChats = ViewBindings.findChildViewById(rootView, id);
      if (txtChats == null) {
        break missingId;
      }

      id = R.id.txtCreate;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      return new ConversationsBarBinding((ConstraintLayout) rootView, btnNewMessage, btnSearch,
          chatToolbar, clearSearch, searchEditText, searchRelativeLayout, toolbarShadow,
          txtCancelSearch, txtChats, txtCreate);
    }
    // Example: if btnSearch is absent, id equals R.id.btnSearch, getResourceName returns a name of
    // the form package:id/btnSearch, and the message reads "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
