/*
 * Holds typed references to the views of the dialog buttons layout: a root LinearLayout with a
 * title, a message and positive and negative buttons. Either inflate overload passes the inflated
 * tree to bind. bind looks up each child by resource id in a fixed order and builds the holder
 * only when all four are found, so a caller never gets a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DialogButtonsBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView titleText;

  private DialogButtonsBinding2(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it. Attaching stays false here
    // so the returned view is the layout root, and addView below attaches it only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found. For example, a tree with message_text but no positive_button stops
    // at the second lookup, and the exception below names positive_button.
    missingId: {
      id = ResourceIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ResourceIds.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ResourceIds.dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogButtonsBinding2((LinearLayout) rootView, messageText, positiveButton,
          negativeButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
