/*
 * Binds the form_frame layout, whose FrameLayout root holds a button, an input field, a progress
 * bar, a label, dividers, a content ConstraintLayout and two included layouts. bind looks up each
 * child by id in order. For the two includes, it finds the included root view and wraps it in that
 * layout's own binding class, so nested views are reached through includedHeader and
 * includedFooter. The root is stored twice, as rootView and as frameContainer. Any missing id
 * stops the walk and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FormFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Binding of the included header layout, built from the view found under
   * form_frame_included_header.
   */
  @NonNull
  public final ToolbarHeaderBinding includedHeader;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContentBinding includedFooter;

  @NonNull
  public final EditText inputField;

  /**
   * Same object as getRoot(): bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Found by the unprefixed id progress_bar, which the scroll_form binding also uses.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final View bottomDivider;

  private FormFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull ToolbarHeaderBinding includedHeader, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull ContentBinding includedFooter,
      @NonNull EditText inputField, @NonNull FrameLayout frameContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView labelView,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedHeader = includedHeader;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.includedFooter = includedFooter;
    this.inputField = inputField;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.labelView = labelView;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FormFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_frame_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.form_frame_included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The included view is handed to the header binding's own bind before the remaining lookups
      // here continue.
      ToolbarHeaderBinding binding_includedHeader = ToolbarHeaderBinding.bind(includedHeader);

      id = R.id.form_frame_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.form_frame_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.form_frame_included_footer;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      ContentBinding binding_includedFooter = ContentBinding.bind(includedFooter);

      id = R.id.form_frame_input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // There is no lookup for the container, because it is the root itself. This cast throws
      // ClassCastException if the layout root is not a FrameLayout, and it does so before the
      // later lookups run.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.form_frame_label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.form_frame_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same reference as
      // frameContainer.
      return new FormFrameBinding((FrameLayout) rootView, actionButton, binding_includedHeader,
          dividerView, contentLayout, binding_includedFooter, inputField, frameContainer,
          progressBar, labelView, bottomDivider);
    }
    // id still holds the value of the failed lookup, for example form_frame_input_field when only
    // the input field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
