/*
 * Binds a profile form whose ConstraintLayout root holds a toolbar (wrapped as a
 * ToolbarHeaderBinding), an icon, a name input, title and subtitle text, a divider, an avatar, a
 * row, date and amount text, a footer row, a progress bar, an overlay and five more text views.
 * inflate builds the tree from LayoutRes.profileForm and calls bind. bind looks up the children in
 * order and builds the binding, throwing with the resource name of the first id not found. The
 * section field is the root itself, and four getters expose existing fields under the names the
 * pay rate screen uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileFormBinding {
  private final ConstraintLayout root;

  public final ToolbarHeaderBinding toolbar;

  public final AppCompatImageView icon;

  public final AppCompatEditText nameInput;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  public final ImageView avatar;

  public final ConstraintLayout row;

  public final TextView dateText;

  public final TextView amountText;

  /**
   * The same object as root: bind sets it from the root view instead of looking up a child.
   */
  public final ConstraintLayout section;

  public final ConstraintLayout footerRow;

  public final ProgressBar progress;

  public final View overlay;

  public final TextView statusText;

  public final TextView typeText;

  public final TextView noteText;

  public final TextView errorText;

  public final TextView hintText;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match bind's
   * call exactly, because many parameters share the TextView type and a swap would still compile.
   */
  private ProfileFormBinding(ConstraintLayout root, ToolbarHeaderBinding toolbar,
      AppCompatImageView icon, AppCompatEditText nameInput, TextView titleText, TextView subtitleText,
      View divider, ImageView avatar, ConstraintLayout row, TextView dateText, TextView amountText,
      ConstraintLayout section, ConstraintLayout footerRow, ProgressBar progress, View overlay,
      TextView statusText, TextView typeText, TextView noteText, TextView errorText,
      TextView hintText) {
    this.root = root;
    this.toolbar = toolbar;
    this.icon = icon;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.avatar = avatar;
    this.row = row;
    this.dateText = dateText;
    this.amountText = amountText;
    this.section = section;
    this.footerRow = footerRow;
    this.progress = progress;
    this.overlay = overlay;
    this.statusText = statusText;
    this.typeText = typeText;
    this.noteText = noteText;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  /**
   * Eighteen ids are searched, toolbar first and hintText last; the order only decides which id is
   * reported when several are absent.
   */
  public static ProfileFormBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.toolbar;
      View _toolbar = ViewBindings.findChildViewById(rootView, id);
      if (_toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view has passed its null check, so the nested bind never
      // receives null.
      ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(_toolbar);

      id = ResourceIds.profileIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.nameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.profileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.profileSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.profileDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.profileAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.profileRow;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root is reused here, with no lookup and no break. If the root is any type other than
      // ConstraintLayout, a ClassCastException is thrown here, before the footerRow lookup.
      ConstraintLayout section = (ConstraintLayout) rootView;

      id = ResourceIds.footerRow;
      ConstraintLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.profileOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new ProfileFormBinding((ConstraintLayout) rootView, toolbar, icon, nameInput, titleText, subtitleText, divider, avatar, row, dateText, amountText, section, footerRow, progress, overlay, statusText, typeText, noteText, errorText, hintText);
    }
    // id names the lookup that broke out. For example, without dateText, id is
    // ResourceIds.dateText and amountText onward are not searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params for the unattached root; addView attaches it when asked,
    // so parent must then be non-null.
    View root = inflater.inflate(LayoutRes.profileForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // The pay rate details screen reads these views under its own names.
  public TextView getTxtRemovePayRate() { return hintText; }
  /**
   * Like getTxtRemovePayRate returning hintText, these return final fields, so each always yields
   * the same view as nameInput, row and progress respectively.
   */
  public AppCompatEditText getEditTextRate() { return nameInput; }
  public ConstraintLayout getJobCodeItem() { return row; }
  public ProgressBar getProgressBar() { return progress; }

  public ConstraintLayout getRoot() {
    return root;
  }
}
