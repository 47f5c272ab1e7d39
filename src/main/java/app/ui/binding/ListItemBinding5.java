/*
 * Gives typed access to the views of the list_item5 layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up each required child ID in order and throws a
 * NullPointerException naming the first one it cannot find. Only when every lookup succeeds does
 * bind build the instance through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListItemBinding5 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout leftRow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout rightRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View divider;

  private ListItemBinding5(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView labelText, @NonNull LinearLayout leftRow, @NonNull TextView valueText,
      @NonNull LinearLayout rightRow, @NonNull TextView hintText,
      @NonNull AppCompatImageView iconImage, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.leftRow = leftRow;
    this.valueText = valueText;
    this.rightRow = rightRow;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned view is detached; this overload
   * carries no NonNull annotations but returns the three-argument result.
   */
  public static ListItemBinding5 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true, and a null parent
    // combined with true throws at addView.
    View root = inflater.inflate(LayoutIds.list_item5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * container is searched among the root's descendants, so it is a separate LinearLayout inside
   * the root, not the root itself.
   */
  @NonNull
  public static ListItemBinding5 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.left_row;
      LinearLayout leftRow = ViewBindings.findChildViewById(rootView, id);
      if (leftRow == null) {
        break missingId;
      }

      id = ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.right_row;
      LinearLayout rightRow = ViewBindings.findChildViewById(rootView, id);
      if (rightRow == null) {
        break missingId;
      }

      id = ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The field named divider is found under ViewIds.item_divider, so that ID is the one
      // reported when this view is absent.
      id = ViewIds.item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups; a root of another
      // ViewGroup type with every ID present throws ClassCastException at this point.
      return new ListItemBinding5((LinearLayout) rootView, container, labelText, leftRow, valueText,
          rightRow, hintText, iconImage, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
