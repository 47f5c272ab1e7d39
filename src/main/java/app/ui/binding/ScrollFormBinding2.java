/*
 * Binds the scroll_form layout, whose ScrollView root holds two buttons, an input field, a label,
 * an image, a progress bar and four text views. inflate creates the layout and passes its root to
 * bind. bind looks up each child by id in order and stops at the first missing one by throwing
 * with that id's name. The root appears twice on the binding, as the private rootView behind
 * getRoot and as the public scrollContent, and both are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class ScrollFormBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a separate view: bind fills it with the root cast to ScrollView.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView captionView;

  /**
   * Twelve positional view arguments, several of the same type, must match the order in which bind
   * supplies them.
   */
  private ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull EditText inputField,
      @NonNull TextView labelView, @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollContent, @NonNull TextView headerView, @NonNull TextView bodyView,
      @NonNull TextView footerView, @NonNull TextView captionView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.labelView = labelView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.scrollContent = scrollContent;
    this.headerView = headerView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.captionView = captionView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ScrollView root itself, which bind needs; when parent is
    // null, layout params from the root tag are not applied.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup that comes back null breaks out of this block, so the code after the block runs
    // only for a missing view.
    missingId: {
      id = R.id.scroll_form_primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scroll_form_secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.scroll_form_input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.scroll_form_label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.scroll_form_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Shares the unprefixed progress_bar id with the form_frame binding, so a missing bar yields
      // a message ending in id/progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast rather than looked up. The cast runs between the progress bar and header lookups, so
      // a root of another type throws ClassCastException only when the first six children exist.
      ScrollView scrollContent = (ScrollView) rootView;

      id = R.id.scroll_form_header_view;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.scroll_form_body_view;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.scroll_form_footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.scroll_form_caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same reference already held in scrollContent.
      return new ScrollFormBinding2((ScrollView) rootView, primaryButton, secondaryButton,
          inputField, labelView, imageView, progressBar, scrollContent, headerView, bodyView,
          footerView, captionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
