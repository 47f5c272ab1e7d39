/*
 * Holds typed references to the views of one action-card layout whose root is a FrameLayout, so
 * callers reach the toolbar, button, texts, icon and progress bar without repeated lookups. The
 * static bind checks ids one at a time in a fixed order. It stops at the first lookup that returns
 * null and throws an exception that names that resource. The three-argument inflate builds the
 * layout from LayoutRes.action_card_frame, attaches it only when asked, and then hands the root to
 * bind, so both entry points end in the same checks. Every public field is final and set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionCardBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the app-bar part of the card. It is built from the view found under
   * ResourceIds.toolbar, not stored as a plain view.
   */
  @NonNull
  public final AppBarActionsBinding toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private ActionCardBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppBarActionsBinding toolbar,
      @NonNull final View divider, @NonNull final AppCompatButton actionButton,
      @NonNull final TextView titleText, @NonNull final ImageView iconImage,
      @NonNull final FrameLayout container, @NonNull final ProgressBar progressBar,
      @NonNull final TextView subtitleText, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.container = container;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Returns the same FrameLayout as getRoot; the two differ only in the non-null annotation.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull final View rootView) {
    // A lookup that finds nothing leaves its id in 'id' for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the resource that was not
    // found. For example, if the toolbar and divider are found but the button is not, id still
    // holds ResourceIds.actionButton and the message names it.
    missingId: {
      id = ResourceIds.toolbar;;
      final View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view exists, before any later id is
      // checked.
      final AppBarActionsBinding binding3Toolbar = AppBarActionsBinding.bind(toolbar);

      id = ResourceIds.actionCardDivider;;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.actionCardTitle;;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.actionCardIcon;;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup happens here, so id is not reassigned. A root that is not a FrameLayout fails
      // with ClassCastException rather than the missing-view message.
      final FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.progressBar;;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.actionCardSubtitle;;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.actionCardFooter;;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ActionCardBinding((FrameLayout) rootView, binding3Toolbar, divider, actionButton, titleText, iconImage, container, progressBar, subtitleText, footerText);
    }
    // Reached only through a break. It turns the failing int id into its resource name so the
    // exception text is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is then done explicitly, and only when the flag
    // asks for it.
    final View root = inflater.inflate(LayoutRes.action_card_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
