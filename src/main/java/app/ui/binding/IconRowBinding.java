/*
 * Binds a ConstraintLayout row of five image icons, five labels, a divider and two spacers to
 * typed fields. Only bind is offered, so the caller supplies an already inflated view. bind checks
 * each of the thirteen children in field order and throws naming the first missing id. The getters
 * after the constructor return the same field objects under other names, so either name gives the
 * same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class IconRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerBottom;

  private IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
      @NonNull View dividerView, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull View spacerTop, @NonNull View spacerBottom) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.dividerView = dividerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
  }

  // The edit time entry screen's clock in / out row reads these views under its own names.
  public TextView getTextStartTime() { return labelOne; }
  /**
   * The mapping does not follow field order: labelFive is the type value, labelThree and labelFour
   * are the date and work hours labels, and iconFour and iconFive are the type plus and minus
   * icons.
   */
  public TextView getTextEndTime() { return labelTwo; }
  public TextView getTxtTypeValue() { return labelFive; }
  public AppCompatImageView getImgMinus() { return iconOne; }
  public AppCompatImageView getImgPlus() { return iconTwo; }
  public AppCompatImageView getImgForwardArrow() { return iconThree; }
  public AppCompatImageView getImgTypePlus() { return iconFour; }
  public AppCompatImageView getImgTypeMinus() { return iconFive; }
  public TextView getTxtDateLabel() { return labelThree; }
  public TextView getTxtWorkHoursLabel() { return labelFour; }

  /**
   * Returns the ConstraintLayout passed to bind, the parent under which the thirteen children were
   * found.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id still set to the missing view. The success
    // path returns from inside the block, so the throw is reached only on failure.
    missingId: {
      id = ViewIds.icon_one;
      // The cast throws ClassCastException if the view with this id is not an AppCompatImageView.
      // A null result passes the cast and is caught by the check that follows.
      AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.icon_two;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.icon_three;
      AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.icon_four;
      AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds.icon_five;
      AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      // The divider is held as a plain View, so any view type is accepted for this id.
      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.label_five;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = ViewIds.spacer_top;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = ViewIds.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Reaching this line means all thirteen lookups
      // succeeded.
      return new IconRowBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree, iconFour,
          iconFive, dividerView, labelOne, labelTwo, labelThree, labelFour, labelFive, spacerTop,
          spacerBottom);
    }
    // Resources.getResourceName throws NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
