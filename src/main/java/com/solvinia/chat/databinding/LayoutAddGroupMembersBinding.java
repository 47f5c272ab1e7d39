/*
 * Exposes the layout_add_group_members layout's ConstraintLayout root and its addMemberLayout
 * container. bind is reached both from this class's inflate methods and from
 * ConfirmBottomSheetDialogLayoutBinding on an included view. On either path, a missing
 * addMemberLayout ends in a NullPointerException naming that ID.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout layout_add_group_members, with the views its callers read. */
public final class LayoutAddGroupMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The result of findChildViewById is cast to LinearLayout on assignment, so a view of another
   * type with this ID throws ClassCastException.
   */
  @NonNull
  public final LinearLayout addMemberLayout;

  private LayoutAddGroupMembersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addMemberLayout) {
    this.rootView = rootView;
    this.addMemberLayout = addMemberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout's own root reaches bind; addView attaches it
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.layout_add_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddGroupMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addMemberLayout;
      LinearLayout addMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMemberLayout == null) {
        break missingId;
      }

      return new LayoutAddGroupMembersBinding((ConstraintLayout) rootView, addMemberLayout);
    }
    // addMemberLayout is the sole lookup, so it is the only ID this message can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
