/*
 * Binds the group chat details screen: it inflates the activity_group_chat_details layout or takes
 * an already inflated root, finds eighteen required children by id and holds them as final public
 * fields. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so a returned object has every field set. The root must be a ConstraintLayout
 * because bind casts it. A single missing child makes bind throw rather than return a partly
 * filled object. The add-members section is wrapped in its own binding object instead of being
 * kept as a bare view.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinia.chat.R;
import com.solvinia.chat.ui.widgets.CustomToolbarView;

import androidx.viewbinding.ViewBindings;

public final class ActivityGroupChatDetailsBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built by LayoutAddGroupMembersBinding.bind on the child found under
   * R.id.addGroupMembers, so callers reach that section's views through this object.
   */
  @NonNull
  public final LayoutAddGroupMembersBinding addGroupMembers;

  @NonNull
  public final CustomToolbarView appBarLayout;

  @NonNull
  public final ProgressBar avatarProgressBar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgSharedPhotosVideos;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final LinearLayout membersListLayout;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final EditText organizationEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvMembers;

  @NonNull
  public final TextView txtDeleteGroupChat;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNotifications;

  @NonNull
  public final TextView txtSharedPhotosVideos;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the references and does no
   * checking of its own.
   */
  private ActivityGroupChatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddGroupMembersBinding addGroupMembers,
      @NonNull CustomToolbarView appBarLayout, @NonNull ProgressBar avatarProgressBar,
      @NonNull View divider, @NonNull ImageView imgAvatar, @NonNull ImageView imgNotifications,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgSharedPhotosVideos,
      @NonNull ConstraintLayout mediaLayout, @NonNull LinearLayout membersListLayout,
      @NonNull SwitchCompat notificationSwitch, @NonNull EditText organizationEditText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvMembers,
      @NonNull TextView txtDeleteGroupChat, @NonNull TextView txtHeader,
      @NonNull TextView txtNotifications, @NonNull TextView txtSharedPhotosVideos) {
    this.rootView = rootView;
    this.addGroupMembers = addGroupMembers;
    this.appBarLayout = appBarLayout;
    this.avatarProgressBar = avatarProgressBar;
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.imgNotifications = imgNotifications;
    this.imgPhoto = imgPhoto;
    this.imgSharedPhotosVideos = imgSharedPhotosVideos;
    this.mediaLayout = mediaLayout;
    this.membersListLayout = membersListLayout;
    this.notificationSwitch = notificationSwitch;
    this.organizationEditText = organizationEditText;
    this.progressBar = progressBar;
    this.rcvMembers = rcvMembers;
    this.txtDeleteGroupChat = txtDeleteGroupChat;
    this.txtHeader = txtHeader;
    this.txtNotifications = txtNotifications;
    this.txtSharedPhotosVideos = txtSharedPhotosVideos;
  }

  /**
   * The returned view is the top of the inflated tree, and every public field refers to a
   * descendant of it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent; the caller must attach or
   * show it separately.
   */
  @NonNull
  public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout params; when
   * attachToParent is true the view is added by hand afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityGroupChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_chat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; lookups run in field order, and the
   * constructor is reached only when all of them find a view.
   */
  @NonNull
  public static ActivityGroupChatDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // For example, a layout lacking imgAvatar passes the first four lookups, breaks with id
      // still equal to R.id.imgAvatar, and the message names that resource.
      id = R.id.addGroupMembers;
      View addGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (addGroupMembers == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before any of the later
      // lookups run.
      LayoutAddGroupMembersBinding binding_addGroupMembers = LayoutAddGroupMembersBinding.bind(addGroupMembers);

      id = R.id.appBarLayout;
      CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatarProgressBar;
      ProgressBar avatarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgressBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSharedPhotosVideos;
      ImageView imgSharedPhotosVideos = ViewBindings.findChildViewById(rootView, id);
      if (imgSharedPhotosVideos == null) {
        break missingId;
      }

      id = R.id.mediaLayout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.membersListLayout;
      LinearLayout membersListLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersListLayout == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.organizationEditText;
      EditText organizationEditText = ViewBindings.findChildViewById(rootView, id);
      if (organizationEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvMembers;
      RecyclerView rcvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rcvMembers == null) {
        break missingId;
      }

      id = R.id.txtDeleteGroupChat;
      TextView txtDeleteGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteGroupChat == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtNotifications;
      TextView txtNotifications = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifications == null) {
        break missingId;
      }

      id = R.id.txtSharedPhotosVideos;
      TextView txtSharedPhotosVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtSharedPhotosVideos == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new ActivityGroupChatDetailsBinding((ConstraintLayout) rootView, binding_addGroupMembers,
          appBarLayout, avatarProgressBar, divider, imgAvatar, imgNotifications, imgPhoto,
          imgSharedPhotosVideos, mediaLayout, membersListLayout, notificationSwitch,
          organizationEditText, progressBar, rcvMembers, txtDeleteGroupChat, txtHeader,
          txtNotifications, txtSharedPhotosVideos);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
