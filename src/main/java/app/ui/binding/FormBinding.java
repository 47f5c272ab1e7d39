/*
 * Binds the authentication_form layout: a ConstraintLayout with an included header, a submit
 * button, an input field, a progress bar, a message label and a footer separator. inflate builds
 * the tree, optionally attaches it, then defers to bind. bind resolves each child in order, binds
 * the included header through HeaderBinding, and throws with the resource name of the first child
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding headerInclude;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final View footerSeparator;

  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding headerInclude,
      @NonNull AppCompatButton submitButton, @NonNull EditText inputField,
      @NonNull ProgressBar progressBar, @NonNull TextView messageLabel,
      @NonNull View footerSeparator) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.progressBar = progressBar;
    this.messageLabel = messageLabel;
    this.footerSeparator = footerSeparator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the form's own root, which bind casts to
    // ConstraintLayout; attaching is a separate addView.
    View root = inflater.inflate(LayoutRes.authentication_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.formHeaderInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // HeaderBinding.bind runs on the included view before the submit button and later views are
      // looked up, so anything it throws stops the form's binding before those lookups.
      HeaderBinding binding_headerInclude = HeaderBinding.bind(headerInclude);

      id = ResourceIds.formSubmitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.formInputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.formProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.formMessageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = ResourceIds.formFooterSeparator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      return new FormBinding((ConstraintLayout) rootView, binding_headerInclude, submitButton,
          inputField, progressBar, messageLabel, footerSeparator);
    }
    // Example: with formProgressBar absent, id was set to it just before the null check, so the
    // message names the progress bar even though the header, button and input were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
