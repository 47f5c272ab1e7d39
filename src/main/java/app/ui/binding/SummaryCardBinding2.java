/*
 * Binds a summary card of sixteen child views (nested ConstraintLayouts, text views and images)
 * under a ConstraintLayout root. inflate builds it from its layout resource and passes the root to
 * bind, and bind can also be used on a card inflated elsewhere. bind finds all sixteen children by
 * ID in a fixed order and builds the binding only when every one is present. Otherwise it throws
 * with the name of the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SummaryCardBinding2 {
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private and exposed only through getRoot; no child field refers to the root, since every other
   * field is a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Only stores references; all checks happen in bind, its only caller.
   */
  private SummaryCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull TextView captionText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView countText,
      @NonNull TextView detailText, @NonNull ConstraintLayout footerLayout, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView noteText, @NonNull TextView priceText,
      @NonNull TextView subtitleText, @NonNull ImageView statusImage, @NonNull TextView titleText,
      @NonNull ImageView thumbImage, @NonNull TextView valueText, @NonNull ImageView badgeImage) {
    this.rootLayout = rootView;
    this.actionLayout = actionLayout;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.detailText = detailText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.valueText = valueText;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to inflate with a null parent and attachToParent false.
   */
  public static SummaryCardBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; with attachToParent true the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(LayoutRes.summaryCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding2 bind(@NonNull View rootView) {
    // A missing child view jumps to the error below.
    int id;
    // The sixteen lookups run from the content layout down to the action layout. The first null
    // stops the block, so with both the title and the price absent, only summaryTitleText is
    // reported.
    missingId: {
      // Each lookup searches the views below the root, so a view inside contentLayout or
      // footerLayout is still found directly from the root.
      id = ResourceIds.summaryContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.summaryTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.summarySubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.summaryCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.summaryFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.summaryIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.summaryLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.summaryValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.summaryDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the view is cast to ImageView at this assignment; a view
      // with this ID of another type throws ClassCastException instead of the missing-view error.
      id = ResourceIds.summaryStatusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ResourceIds.summaryNoteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.summaryBadgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.summaryPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.summaryCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.summaryThumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = ResourceIds.summaryActionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above.
      // Several share a type, so swapping two TextView arguments would compile and bind the wrong
      // views.
      return new SummaryCardBinding2((ConstraintLayout) rootView, actionLayout, captionText,
          contentLayout, countText, detailText, footerLayout, iconImage, labelText, noteText,
          priceText, subtitleText, statusImage, titleText, thumbImage, valueText, badgeImage);
    }
    // id holds whichever of the sixteen IDs failed; getResourceName converts it to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers of bind or inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
