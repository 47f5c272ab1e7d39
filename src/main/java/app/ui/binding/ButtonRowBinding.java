/*
 * Binds a LinearLayout row with a button, an image and a label text. inflate builds it from
 * LayoutRes.buttonRow and passes the result to bind. bind returns a filled binding only when all
 * three children are found under the root; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonRowBinding {
  private final LinearLayout rootView;

  /**
   * Found by rowButtonId; this is a different id from the one ActionRowBinding uses for its own
   * button.
   */
  public final AppCompatButton actionButton;

  public final AppCompatImageView headerImage;

  public final TextView titleText;

  private ButtonRowBinding(LinearLayout rootView, AppCompatButton actionButton,
      AppCompatImageView headerImage, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerImage = headerImage;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; the view is added to parent afterward only when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(LayoutRes.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonRowBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check sets id before the lookup, so a break leaves id naming that view. The button is
    // checked first, then the image, then the label.
    missingId: {
      id = ResourceIds.rowButtonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonRowImageId;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ResourceIds.labelTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ButtonRowBinding((LinearLayout) rootView, actionButton, headerImage, titleText);
    }
    // The message is built only on the failure path, from the id left by the last lookup
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
