/*
 * Binds the edit form layout: a ConstraintLayout root with a container, an included toolbar, a
 * divider, an avatar, title and subtitle text, an action row, a text input, a progress bar and an
 * overlay. inflate builds it from LayoutRes.editForm and calls bind. bind finds the ten children
 * in order, turns the toolbar view into a nested ToolbarHeaderBinding, and returns the binding or
 * throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class EditFormBinding {
  private final ConstraintLayout root;

  public final LinearLayout container;

  /**
   * A nested binding over the view with id ResourceIds.toolbar; its own fields give access to the
   * toolbar's children.
   */
  public final ToolbarHeaderBinding toolbar;

  public final View divider;

  public final ImageView avatar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout actionRow;

  public final EditText input;

  public final ProgressBar progress;

  public final View overlay;

  private EditFormBinding(ConstraintLayout root, LinearLayout container,
      ToolbarHeaderBinding toolbar, View divider, ImageView avatar, TextView titleText,
      TextView subtitleText, LinearLayout actionRow, EditText input, ProgressBar progress,
      View overlay) {
    this.root = root;
    this.container = container;
    this.toolbar = toolbar;
    this.divider = divider;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionRow = actionRow;
    this.input = input;
    this.progress = progress;
    this.overlay = overlay;
  }

  /**
   * The container is looked up first and the overlay last; that order only matters for which id is
   * named when more than one is absent.
   */
  public static EditFormBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.formContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // Kept as a plain View; the nested binding below is built only after this null check, so it
      // is never handed null.
      View _toolbar = ViewBindings.findChildViewById(rootView, id);
      if (_toolbar == null) {
        break missingId;
      }
      ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(_toolbar);

      id = ResourceIds.formDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.formAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.formTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ResourceIds.formInput;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Uses ResourceIds.loadingProgress, not the ResourceIds.progressBar id that the fragment and
      // profile layouts look up.
      id = ResourceIds.loadingProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.formOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new EditFormBinding((ConstraintLayout) rootView, container, toolbar, divider, avatar, titleText, subtitleText, actionRow, input, progress, overlay);
    }
    // For example, with formTitle absent, id is ResourceIds.formTitle when control arrives here,
    // and formSubtitle onward are never searched.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static EditFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, with parent supplying layout params; addView then attaches
    // it only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(LayoutRes.editForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
