/*
 * Inflates or wraps an information row with an icon, title and value texts, a details LinearLayout
 * and a caption. Both inflate overloads end in bind, which checks the five children in a fixed
 * order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class InfoRowBinding2 {
  private final LinearLayout rootView;
  public final ImageView icon;
  public final TextView titleText;
  public final TextView valueText;
  public final LinearLayout detailsLayout;
  public final TextView captionText;
  private InfoRowBinding2(LinearLayout rootView, ImageView icon, TextView titleText,
      TextView valueText, LinearLayout detailsLayout, TextView captionText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.valueText = valueText;
    this.detailsLayout = detailsLayout;
    this.captionText = captionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoRowBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfoRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(LayoutIds.infoRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoRowBinding2 bind(View rootView) {
    int id;
    missingId: {
      // The icon field is bound from the rowIcon ID, so renaming that ID in the layout changes
      // which view this field gets.
      id = ViewIds.rowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after every lookup
      // has already succeeded.
      return new InfoRowBinding2((LinearLayout) rootView, icon, titleText, valueText, detailsLayout,
          captionText);
    }
    // The name comes from the last ID assigned before the break; for a missing caption it is the
    // captionText resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
