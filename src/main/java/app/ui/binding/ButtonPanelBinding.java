/*
 * Binds the button_panel layout to typed fields. inflate builds the view tree from
 * LayoutRes.button_panel and passes its root to bind. bind looks up four child views by id and
 * hands them, with the root, to the private constructor. Callers either inflate here or pass an
 * already inflated root to bind; a missing child ends in an exception, so no binding is built with
 * a null child view.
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

public final class ButtonPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, which still lets the inflater
    // take layout params from that parent. Attaching is left to the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still set.
    int id;
    // Lookups run in field order, and the first absent view breaks out and skips the rest. For
    // example, if content_layout is absent, id still holds ResourceIds.content_layout when control
    // reaches the throw.
    missingId: {
      id = ResourceIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.panel_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.panel_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ButtonPanelBinding((LinearLayout) rootView, actionButton, contentLayout, titleText,
          subtitleText);
    }
    // getResourceName renders the leftover id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
