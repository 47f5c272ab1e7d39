/*
 * Binds the views of one team-member list row to typed fields, so callers can reach the checkbox,
 * avatar, initials, name and divider without looking each one up again. A caller either inflates
 * the row layout, optionally adding it to a parent, or passes an already inflated row to bind.
 * bind finds each required child by ID and throws as soon as one is absent. The resulting object
 * only holds these references.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;

public final class TeamMemberListItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatCheckBox checkbox;

  public final ImageView imgAvatar;

  public final View searchBottomDivider;

  public final TextView txtInitials;

  public final TextView txtName;

  private TeamMemberListItemBinding(RelativeLayout rootView,
      AppCompatCheckBox checkbox, ImageView imgAvatar,
      View searchBottomDivider, TextView txtInitials,
      TextView txtName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgAvatar = imgAvatar;
    this.searchBottomDivider = searchBottomDivider;
    this.txtInitials = txtInitials;
    this.txtName = txtName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TeamMemberListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeamMemberListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater: parent only supplies layout params here, and
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.team_member_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamMemberListItemBinding bind(View rootView) {
    int id;
    // Before each search the ID is stored in id, so breaking out of this labelled block leaves the
    // ID of the first missing view for the error below. Views are checked in a fixed order,
    // checkbox first and txtName last.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.searchBottomDivider;
      View searchBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchBottomDivider == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new TeamMemberListItemBinding((RelativeLayout) rootView, checkbox, imgAvatar,
          searchBottomDivider, txtInitials, txtName);
    }
    // Converts the numeric ID into its resource name, so the message names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
