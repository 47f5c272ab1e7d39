/*
 * Holds typed references to the views of the confirm_bottom_sheet_dialog_layout layout so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves every required view by ID in a fixed order and passes them all to
 * the private constructor. The nested addGroupMembers section is resolved by
 * LayoutAddGroupMembersBinding.bind, so a failure inside that section surfaces here too. An
 * instance only stores references and does not change the views.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvinia.chat.ui.widgets.CustomToolbarView;
import tech.branozo.atto.R;

/** View binding for the layout confirm_bottom_sheet_dialog_layout, with the views its callers read. */
public final class ConfirmBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included add-members section rather than a bare view. Its own addMemberLayout
   * child must also be present, or bind throws.
   */
  @NonNull
  public final LayoutAddGroupMembersBinding addGroupMembers;

  @NonNull
  public final CustomToolbarView appBarLayout;

  /**
   * Declared as AppCompatImageView; the ProgressBar in this layout is the progressBar field.
   */
  @NonNull
  public final AppCompatImageView avatarProgressBar;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final AppCompatEditText organizationEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvMembers;

  @NonNull
  public final TextView txtDeleteGroupChat;

  @NonNull
  public final TextView txtFromGallery;

  @NonNull
  public final TextView txtRemoveAvatar;

  @NonNull
  public final TextView txtSharedPhotosVideos;

  @NonNull
  public final TextView txtTakePhoto;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   * The fields are final and never reassigned.
   */
  private ConfirmBottomSheetDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutAddGroupMembersBinding addGroupMembers, @NonNull CustomToolbarView appBarLayout, @NonNull AppCompatImageView avatarProgressBar, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete, @NonNull AppCompatImageView imgAvatar, @NonNull AppCompatImageView imgPhoto, @NonNull SwitchCompat notificationSwitch, @NonNull AppCompatEditText organizationEditText, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvMembers, @NonNull TextView txtDeleteGroupChat, @NonNull TextView txtFromGallery, @NonNull TextView txtRemoveAvatar, @NonNull TextView txtSharedPhotosVideos, @NonNull TextView txtTakePhoto) {
    this.rootView = rootView;
    this.addGroupMembers = addGroupMembers;
    this.appBarLayout = appBarLayout;
    this.avatarProgressBar = avatarProgressBar;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.imgAvatar = imgAvatar;
    this.imgPhoto = imgPhoto;
    this.notificationSwitch = notificationSwitch;
    this.organizationEditText = organizationEditText;
    this.progressBar = progressBar;
    this.rcvMembers = rcvMembers;
    this.txtDeleteGroupChat = txtDeleteGroupChat;
    this.txtFromGallery = txtFromGallery;
    this.txtRemoveAvatar = txtRemoveAvatar;
    this.txtSharedPhotosVideos = txtSharedPhotosVideos;
    this.txtTakePhoto = txtTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The narrowed return type lets callers use ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ConfirmBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * LayoutParams for the root. Attaching happens separately through addView, so bind always
   * receives the layout's own root rather than the parent. Passing attachToParent as true requires
   * a non-null parent.
   */
  @NonNull
  public static ConfirmBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by ID and throws NullPointerException naming the
   * first ID it cannot find. For example, if btnDelete is absent the message ends in id/btnDelete,
   * even if later views are missing too.
   */
  @NonNull
  public static ConfirmBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block, id still
    // holds the failing ID for the message below.
    missingId: {
      id = R.id.addGroupMembers;
      View addGroupMembersView = ViewBindings.findChildViewById(rootView, id);
      if (addGroupMembersView == null) {
        break missingId;
      }
      // Delegates the section's own lookups. If its addMemberLayout is missing, this inner bind
      // throws first and names addMemberLayout, not addGroupMembers.
      LayoutAddGroupMembersBinding addGroupMembers = LayoutAddGroupMembersBinding.bind(addGroupMembersView);

      id = R.id.appBarLayout;
      // The typed assignment casts the generic result, so a view with this ID but a different
      // class throws ClassCastException before this null check.
      CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatarProgressBar;
      AppCompatImageView avatarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarProgressBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.organizationEditText;
      AppCompatEditText organizationEditText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtFromGallery;
      TextView txtFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (txtFromGallery == null) {
        break missingId;
      }

      id = R.id.txtRemoveAvatar;
      TextView txtRemoveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveAvatar == null) {
        break missingId;
      }

      id = R.id.txtSharedPhotosVideos;
      TextView txtSharedPhotosVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtSharedPhotosVideos == null) {
        break missingId;
      }

      id = R.id.txtTakePhoto;
      TextView txtTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtTakePhoto == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed, and the cast to ConstraintLayout happens
      // only at this point.
      return new ConfirmBottomSheetDialogLayoutBinding((ConstraintLayout) rootView, addGroupMembers, appBarLayout, avatarProgressBar, btnCancel, btnDelete, imgAvatar, imgPhoto, notificationSwitch, organizationEditText, progressBar, rcvMembers, txtDeleteGroupChat, txtFromGallery, txtRemoveAvatar, txtSharedPhotosVideos, txtTakePhoto);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
