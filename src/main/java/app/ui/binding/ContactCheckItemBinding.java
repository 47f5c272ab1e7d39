/*
 * Holds typed references to the contact_check_item row: a check box, a separator, a circular
 * avatar and two text labels under a ConstraintLayout root. inflate and bind both end in bind,
 * which resolves the five children in order and stops at the first missing one with an exception
 * naming it. Three getters hand out existing fields under second names; they return the same
 * objects, not new lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ContactCheckItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View separator;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView detailLabel;

  private ContactCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull View separator,
      @NonNull CircularImageView avatarImage, @NonNull TextView nameLabel,
      @NonNull TextView detailLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.separator = separator;
    this.avatarImage = avatarImage;
    this.nameLabel = nameLabel;
    this.detailLabel = detailLabel;
  }

  // The scheduling member rows read the views under these names.
  @NonNull
  public View getDivider() {
    return separator;
  }

  @NonNull
  public CircularImageView getMemberImage() {
    return avatarImage;
  }

  @NonNull
  public TextView getTxtInitials() {
    // getTxtInitials returns detailLabel, the label found under contactDetailLabel; nameLabel has
    // no alias getter.
    return detailLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactCheckItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params while
    // still returning the root itself, which bind needs. addView then attaches it only on request.
    View root = inflater.inflate(LayoutRes.contact_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCheckItemBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.contactCheckBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // dividerLine is the same resource id that ExpandableSettingsBinding uses for its
      // bottomDivider; each binding searches only under the root it was given.
      id = ResourceIds.dividerLine;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.contactAvatarImage;
      CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.contactNameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = ResourceIds.contactDetailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another type surfaces
      // as ClassCastException rather than as the missing-view message.
      return new ContactCheckItemBinding((ConstraintLayout) rootView, checkBox, separator,
          avatarImage, nameLabel, detailLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
