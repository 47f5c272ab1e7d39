/*
 * Gives typed access to a ConstraintLayout row with an icon, a Guideline and three TextViews.
 * inflate builds LayoutIds.headerGuideline and hands the result to bind, which searches the five
 * children in order and throws naming the first missing ID. The first text view is exposed under
 * two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/** Binding for a layout with an image, a guideline and three texts. */
public final class HeaderGuidelineBinding {

  private final ConstraintLayout rootLayout;

  public final ImageView iconView;

  public final Guideline guideline;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /** Names other callers read for views above. */
  public final TextView reportDetailsItemSubValue;

  private HeaderGuidelineBinding(
      ConstraintLayout rootLayout,
      ImageView iconView,
      Guideline guideline,
      TextView firstText,
      TextView secondText,
      TextView thirdText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.guideline = guideline;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    // reportDetailsItemSubValue is not a separate lookup. It aliases firstText, so text set
    // through either field shows on the same view.
    this.reportDetailsItemSubValue = firstText;
  }

  public static HeaderGuidelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderGuidelineBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.headerGuideline;
    // false defers attaching, while parent still lets the inflater create matching layout params
    // for the root. The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run icon, guideline, first, second and third text. id tracks the current step, so the
   * exception below reports the first view that is missing. For example, if only the third text is
   * absent, the message names ViewIds.headerThirdText.
   */
  public static HeaderGuidelineBinding bind(View rootView) {
    int id = ViewIds.headerIcon;
    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = ViewIds.headerGuideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline != null) {
        id = ViewIds.headerFirstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
          id = ViewIds.headerSecondText;
          TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (secondText != null) {
            id = ViewIds.headerThirdText;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText != null) {
              // The root is cast only here, after all five children were found, so a root of
              // another type gives ClassCastException.
              return new HeaderGuidelineBinding(
                  (ConstraintLayout) rootView, iconView, guideline, firstText, secondText, thirdText);
            }
          }
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
