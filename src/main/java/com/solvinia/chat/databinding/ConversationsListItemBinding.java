/*
 * Binds the conversations_list_item layout, a FrameLayout root with fourteen named descendants,
 * into one object with a public final field per child. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up each child by ID in a fixed order and either builds
 * the instance through the private constructor or throws on the first missing one. Because
 * construction happens only after every lookup succeeds, a caller holding an instance can use any
 * field without a null check. The instance stores view references and nothing else, so it stays
 * valid only as long as that view tree is in use.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class ConversationsListItemBinding {
  /**
   * Root of the item's tree, returned by getRoot; bind casts the incoming view to FrameLayout to
   * fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ProgressBar avatarProgressBar;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout foreground;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgReadUnread;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtInitials;

  @NonNull
  public final TextView txtLastMessage;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtReadUnread;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind calls this, passing fourteen views it has already checked for null, so the non-null
   * annotations on the fields hold for every instance.
   */
  private ConversationsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull ProgressBar avatarProgressBar,
      @NonNull RelativeLayout background, @NonNull RelativeLayout foreground,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgDelete, @NonNull ImageView imgReadUnread,
      @NonNull ImageView imgStatus, @NonNull TextView txtDelete, @NonNull TextView txtInitials,
      @NonNull TextView txtLastMessage, @NonNull TextView txtName,
      @NonNull TextView txtReadUnread, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarProgressBar = avatarProgressBar;
    this.background = background;
    this.foreground = foreground;
    this.imgAvatar = imgAvatar;
    this.imgDelete = imgDelete;
    this.imgReadUnread = imgReadUnread;
    this.imgStatus = imgStatus;
    this.txtDelete = txtDelete;
    this.txtInitials = txtInitials;
    this.txtLastMessage = txtLastMessage;
    this.txtName = txtName;
    this.txtReadUnread = txtReadUnread;
    this.txtTime = txtTime;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent is given, nothing is attached, and the caller is left to place
   * getRoot in a container.
   */
  @NonNull
  public static ConversationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent without adding the view; the addView below then attaches it by hand, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.conversations_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree given here need not come from inflate, but its root must be a FrameLayout and it must
   * contain all fourteen IDs.
   */
  @NonNull
  public static ConversationsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the most
    // recent child that was not found.
    missingId: {
      id = R.id.avatarLayout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarProgressBar;
      ProgressBar avatarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgressBar == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.foreground;
      RelativeLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgReadUnread;
      ImageView imgReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgReadUnread == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtLastMessage;
      TextView txtLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLastMessage == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtReadUnread;
      TextView txtReadUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtReadUnread == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned views; a root that is not a FrameLayout
      // throws ClassCastException at this cast.
      return new ConversationsListItemBinding((FrameLayout) rootView, avatarLayout,
          avatarProgressBar, background, foreground, imgAvatar, imgDelete, imgReadUnread, imgStatus,
          txtDelete, txtInitials, txtLastMessage, txtName, txtReadUnread, txtTime);
    }
    // Example: if only txtTime is absent, the first thirteen lookups pass, id is left at
    // R.id.txtTime, and the exception message ends with that resource's full name in the form
    // package:id/txtTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
