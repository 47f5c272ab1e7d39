/*
 * Wraps an already inflated profile header view; there is no inflate method, so the caller
 * supplies the view to bind. bind checks the cover, avatar, icon, divider and name IDs in order.
 * It returns the binding or throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ProfileHeaderBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final View dividerView;

  public final ImageView iconImage;

  /**
   * Not a looked-up child: bind assigns the root itself here, so it is the same object getRoot
   * returns.
   */
  public final ConstraintLayout infoLayout;

  public final TextView nameText;

  private ProfileHeaderBinding(ConstraintLayout rootView, ImageView coverImage,
      ImageView avatarImage, ImageView iconImage, View dividerView,
      ConstraintLayout infoLayout, TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // id always holds the ID being looked up, so on failure the message names the first missing
    // view.
    int id;
    missingId: {
      id = ResourceIds.cover_image;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage != null) {
        id = ResourceIds.avatar_image;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
          id = ResourceIds.icon_image;
          ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (iconImage != null) {
            id = ResourceIds.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
              // Casting the root requires it to be a ConstraintLayout; another type throws
              // ClassCastException here.
              ConstraintLayout infoLayout = (ConstraintLayout) rootView;
              id = ResourceIds.name_text;
              TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (nameText != null) {
                return new ProfileHeaderBinding((ConstraintLayout) rootView, coverImage, avatarImage,
                    iconImage, dividerView, infoLayout, nameText);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
