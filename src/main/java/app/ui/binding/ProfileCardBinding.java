/*
 * Binds a ConstraintLayout card with a button, an icon, an inner container, a divider, a label and
 * an edit text. inflate builds it from LayoutRes.profileCard and passes it to bind. bind checks
 * the children in order and throws, naming the first missing id. The getters at the end return
 * some of these fields under other names, typed as TextView or ImageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileCardBinding {
  /**
   * The root received by bind; the public field root is the same object, filled by a cast rather
   * than a lookup.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final ImageView iconView;

  public final ConstraintLayout root;

  public final ConstraintLayout contentArea;

  public final View separator;

  public final TextView titleLabel;

  /**
   * Found by inputId as an AppCompatEditText; getTitle returns it typed as a TextView.
   */
  public final AppCompatEditText detailField;

  private ProfileCardBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      ImageView iconView, ConstraintLayout root, ConstraintLayout contentArea, View separator,
      TextView titleLabel, AppCompatEditText detailField) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.root = root;
    this.contentArea = contentArea;
    this.separator = separator;
    this.titleLabel = titleLabel;
    this.detailField = detailField;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and then added only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.profileCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id for the message. The
    // button is checked first and the edit text last.
    missingId: {
      id = ResourceIds.buttonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.iconId;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Set from the root itself, so this step cannot fail a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // containerId and dividerId are shared with DetailScreenBinding2; each search stays within
      // its own root's descendants.
      id = ResourceIds.containerId;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = ResourceIds.dividerId;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.labelId;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ResourceIds.inputId;
      AppCompatEditText detailField = ViewBindings.findChildViewById(rootView, id);
      if (detailField == null) {
        break missingId;
      }

      return new ProfileCardBinding((ConstraintLayout) rootView, actionButton, iconView, root,
          contentArea, separator, titleLabel, detailField);
    }
    // getResourceName gives the full name of the failing id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The member row's views under the names the member list reads. */
  public TextView getName() {
    // Returns titleLabel, the text found by labelId.
    return titleLabel;
  }

  /**
   * Returns detailField, the edit text, typed as TextView; text set through this getter goes into
   * that editable field.
   */
  public TextView getTitle() {
    return detailField;
  }

  /**
   * Returns actionButton typed as TextView, which works because AppCompatButton extends TextView;
   * text set here appears on the button.
   */
  public TextView getTxtInitials() {
    return actionButton;
  }

  /**
   * Returns iconView, the ImageView found by iconId.
   */
  public ImageView getMemberImage() {
    return iconView;
  }
}
