/*
 * Wraps an already inflated LinearLayout row and exposes its button, icon and two text views as
 * typed fields, plus four more views looked up by resource ID in the constructor. bind is the only
 * factory: it checks the four required children in a fixed order and throws naming the first one
 * that is absent. The three getters hand back the same views as the button and text fields under
 * other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ActionRowBinding4 {
  private final LinearLayout rootView;
  public final AppCompatButton button;
  public final ImageView icon;
  public final TextView labelText;
  public final TextView subLabelText;
  // Views read by the callers under these names.
  public final androidx.appcompat.widget.AppCompatButton addButton;

  public final android.widget.TextView title;

  public final android.widget.TextView description;

  public final android.widget.TextView subtitle;

  /**
   * The four extra fields come from findViewById on the root, which searches the root and its
   * descendants and returns null when no view has that ID, so unlike the fields checked in bind
   * they can hold null.
   */
  private ActionRowBinding4(LinearLayout rootView, AppCompatButton button, ImageView icon,
      TextView labelText, TextView subLabelText) {
    this.addButton = rootView.findViewById(tech.branozo.atto.R.id.addButton);
    this.title = rootView.findViewById(tech.branozo.atto.R.id.title);
    this.description = rootView.findViewById(tech.branozo.atto.R.id.description);
    this.subtitle = rootView.findViewById(tech.branozo.atto.R.id.subtitle);
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.labelText = labelText;
    this.subLabelText = subLabelText;
  }

  // The job picker's empty-jobs footer reads the views under these names.
  public TextView getMessageTitle() {
    return labelText;
  }

  public TextView getMessageText() {
    return subLabelText;
  }

  public AppCompatButton getManageJobsButton() {
    return button;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must really be a LinearLayout; otherwise the cast before the constructor call throws
   * ClassCastException even when every child is found.
   */
  public static ActionRowBinding4 bind(View rootView) {
    int id;
    // id always holds the ID being checked, so a break leaves it on the missing view; if the icon
    // is absent, id stays ViewIds.actionIcon and the message names that resource.
    missingId: {
      id = ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.actionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.subLabelText;
      TextView subLabelText = ViewBindings.findChildViewById(rootView, id);
      if (subLabelText == null) {
        break missingId;
      }

      return new ActionRowBinding4((LinearLayout) rootView, button, icon, labelText, subLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
