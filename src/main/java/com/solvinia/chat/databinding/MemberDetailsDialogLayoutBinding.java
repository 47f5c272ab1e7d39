/*
 * Holds the views of the member_details_dialog_layout layout: one button and four text views.
 * Inflating passes the root to bind, which resolves btnCancel, txtMakeGroupAdmin,
 * txtRemoveFromGroup, txtSendMessage and txtTitle in that order. It builds an instance only when
 * all of them are present. The first absent ID becomes a NullPointerException whose message
 * carries that ID's resource name. Nothing here sets listeners or text; callers do that through
 * the public fields.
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

/** View binding for the layout member_details_dialog_layout, with the views its callers read. */
public final class MemberDetailsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its name with ConfirmBottomSheetDialogLayoutBinding.btnCancel, but each binding looks
   * the ID up under its own root, so the two refer to different views.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView txtMakeGroupAdmin;

  @NonNull
  public final TextView txtRemoveFromGroup;

  @NonNull
  public final TextView txtSendMessage;

  @NonNull
  public final TextView txtTitle;

  private MemberDetailsDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel, @NonNull TextView txtMakeGroupAdmin, @NonNull TextView txtRemoveFromGroup, @NonNull TextView txtSendMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txtMakeGroupAdmin = txtMakeGroupAdmin;
    this.txtRemoveFromGroup = txtRemoveFromGroup;
    this.txtSendMessage = txtSendMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to become LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned binding wraps the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.member_details_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If txtRemoveFromGroup and txtTitle are both missing, the break at txtRemoveFromGroup leaves
    // id set to that ID, so only it is reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtMakeGroupAdmin;
      TextView txtMakeGroupAdmin = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeGroupAdmin == null) {
        break missingId;
      }

      id = R.id.txtRemoveFromGroup;
      TextView txtRemoveFromGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveFromGroup == null) {
        break missingId;
      }

      id = R.id.txtSendMessage;
      TextView txtSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSendMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new MemberDetailsDialogLayoutBinding((ConstraintLayout) rootView, btnCancel, txtMakeGroupAdmin, txtRemoveFromGroup, txtSendMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
