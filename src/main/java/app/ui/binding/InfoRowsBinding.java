/*
 * Binds a LinearLayout made of an icon, four row containers, labels and a footer divider. inflate
 * builds the layout and passes it to bind, which looks up ten children in field order, casting
 * each to its declared type. It throws with the resource name of the first id that returns null.
 * Labels are bound separately from rows: there is no third label field and no fifth row field.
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

import res.LayoutIds;
import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class InfoRowsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final View footerDivider;

  private InfoRowsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout firstRow, @NonNull TextView firstLabel,
      @NonNull LinearLayout secondRow, @NonNull TextView secondLabel,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.footerDivider = footerDivider;
  }

  /**
   * Returns the LinearLayout that bind received, the parent under which the ten children were
   * looked up.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout gets no parent-derived layout params and is not
   * attached.
   */
  public static InfoRowsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires parent to be non-null, since addView is called on it. Passing
    // parent while not attaching still lets the inflater derive layout params.
    View root = inflater.inflate(LayoutIds.info_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view, so the message below names it; the
    // return inside the block means the throw runs only on failure. For example, a layout lacking
    // both second_label and divider reports second_label, which is checked fifth.
    missingId: {
      id = ViewIds.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.first_row;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ViewIds.first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.second_row;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.third_row;
      LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = ViewIds.fourth_row;
      LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = ViewIds.fourth_label;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifth_label;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The footer divider uses the shared divider id, the same id IconRowBinding reads into its
      // dividerView.
      id = ViewIds.divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, otherwise ClassCastException is thrown after all
      // lookups have passed.
      return new InfoRowsBinding((LinearLayout) rootView, iconView, firstRow, firstLabel, secondRow,
          secondLabel, thirdRow, fourthRow, fourthLabel, fifthLabel, footerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
