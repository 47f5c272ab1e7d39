/*
 * Wraps an inflated form_layout view tree and holds typed references to its buttons, input field,
 * layouts, progress bar and two included sub-layouts. The inflate overloads build the view and end
 * in bind, and bind can also be called on an existing root. bind resolves the children one at a
 * time and stops at the first missing one, throwing a NullPointerException that carries that
 * view's resource name. Included sub-layouts are wrapped in their own binding classes, so their
 * children are reached through headerInclude and footerInclude rather than through fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import resources.R;

public final class FormLayoutBinding {
  private final FrameLayout rootView;

  public final FrameLayout containerLayout;

  public final ToolbarHeaderBinding headerInclude;

  public final TimeCardDetailsBinding footerInclude;

  public final EditText inputField;

  public final RelativeLayout emptyStateLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout secondaryLayout;

  public final View dividerView;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final AppCompatButton submitButton;

  private FormLayoutBinding(FrameLayout rootView,
      ToolbarHeaderBinding headerInclude, AppCompatButton submitButton,
      ConstraintLayout contentLayout, ConstraintLayout secondaryLayout,
      View dividerView, FrameLayout containerLayout,
      TimeCardDetailsBinding footerInclude, RelativeLayout emptyStateLayout,
      ProgressBar progressBar, ScrollView scrollView,
      EditText inputField) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.secondaryLayout = secondaryLayout;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.footerInclude = footerInclude;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.inputField = inputField;
  }

  /** The divider under the name the old time-off entry edit screen anchors its snackbar to. */
  public View getDialogOffsetLine() {
    // Returns the same object as the public dividerView field, so both names refer to one view.
    return dividerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FormLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it only uses parent for layout parameters. Attaching is done
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormLayoutBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing. For
    // example, if headerInclude and submitButton resolve but contentLayout does not, the message
    // reports contentLayout.
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Once the included header's root is found, its own children are resolved by
      // ToolbarHeaderBinding.bind before the lookups here continue.
      ToolbarHeaderBinding binding_headerInclude = ToolbarHeaderBinding.bind(headerInclude);
      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // containerLayout is not looked up by id; it is the root view itself. As a result,
      // containerLayout and getRoot() return the same FrameLayout, and the cast fails with a
      // ClassCastException if the root is any other type.
      FrameLayout containerLayout = (FrameLayout) rootView;
      id = R.id.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // The footer include is bound in the same way as the header, through its own binding class.
      TimeCardDetailsBinding binding_footerInclude = TimeCardDetailsBinding.bind(footerInclude);
      id = R.id.emptyStateLayout;
      RelativeLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Every required view has been found by this point, so the binding is built with no null
      // fields.
      return new FormLayoutBinding((FrameLayout) rootView, binding_headerInclude, submitButton,
          contentLayout, secondaryLayout, dividerView, containerLayout, binding_footerInclude,
          emptyStateLayout, progressBar, scrollView, inputField);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
