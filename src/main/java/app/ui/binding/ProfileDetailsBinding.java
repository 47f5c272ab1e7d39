/*
 * Gives typed access to a large ConstraintLayout screen. It holds an included header wrapped in
 * ToolbarHeaderBinding, a SwitchCompat, several image views, three inner ConstraintLayouts, a
 * ProgressBar, two plain separator views and seventeen TextViews (titleText plus sixteen numbered
 * labels). inflate builds LayoutIds.profileDetails and calls bind. bind checks thirty-one children
 * in a fixed order, one nested if per view, and builds the binding only when every one was found.
 * A second set of getters at the end exposes some of the same views under the names the payroll
 * settings screen reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileDetailsBinding {
  /**
   * This is the inflated root that getRoot returns. Unlike the other fields it is not searched by
   * ID but cast from the view passed to bind.
   */
  private final ConstraintLayout rootLayout;

  /**
   * This is a nested binding, not a raw view. bind wraps the found child with
   * ToolbarHeaderBinding.bind, so the header's own children are reached through this object.
   */
  public final ToolbarHeaderBinding detailsSection;

  public final SwitchCompat toggleSwitch;

  public final AppCompatImageView leadingIcon;

  /**
   * divider and separator are typed as plain View, so their lookups need no cast and only a
   * missing ID can fail them.
   */
  public final View divider;

  public final AppCompatImageView trailingIcon;

  /**
   * panelLayout, footerLayout and bottomLayout are inner ConstraintLayouts found by ID, distinct
   * from the root. The getters at the end expose them as the payroll, semi-monthly and
   * include-hours rows.
   */
  public final ConstraintLayout panelLayout;

  public final AppCompatImageView panelIcon;

  public final ConstraintLayout footerLayout;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final AppCompatImageView actionIcon;

  public final AppCompatImageView secondaryIcon;

  public final ConstraintLayout bottomLayout;

  public final AppCompatImageView closeIcon;

  public final View separator;

  /**
   * The sixteen labels are searched in numeric order after separator. The order matters only for
   * which ID the exception reports when several are missing.
   */
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  public final TextView ninthLabel;

  public final TextView tenthLabel;

  public final TextView eleventhLabel;

  public final TextView twelfthLabel;

  public final TextView thirteenthLabel;

  public final TextView fourteenthLabel;

  public final TextView fifteenthLabel;

  public final TextView sixteenthLabel;

  /**
   * The constructor is private, so instances come only from bind. bind passes every view already
   * checked for null, so no field of a returned binding is null.
   */
  private ProfileDetailsBinding(
      ConstraintLayout rootLayout,
      ToolbarHeaderBinding detailsSection,
      SwitchCompat toggleSwitch,
      AppCompatImageView leadingIcon,
      View divider,
      AppCompatImageView trailingIcon,
      ConstraintLayout panelLayout,
      AppCompatImageView panelIcon,
      ConstraintLayout footerLayout,
      ProgressBar progressBar,
      TextView titleText,
      AppCompatImageView actionIcon,
      AppCompatImageView secondaryIcon,
      ConstraintLayout bottomLayout,
      AppCompatImageView closeIcon,
      View separator,
      TextView firstLabel,
      TextView secondLabel,
      TextView thirdLabel,
      TextView fourthLabel,
      TextView fifthLabel,
      TextView sixthLabel,
      TextView seventhLabel,
      TextView eighthLabel,
      TextView ninthLabel,
      TextView tenthLabel,
      TextView eleventhLabel,
      TextView twelfthLabel,
      TextView thirteenthLabel,
      TextView fourteenthLabel,
      TextView fifteenthLabel,
      TextView sixteenthLabel) {
    this.rootLayout = rootLayout;
    this.detailsSection = detailsSection;
    this.toggleSwitch = toggleSwitch;
    this.leadingIcon = leadingIcon;
    this.divider = divider;
    this.trailingIcon = trailingIcon;
    this.panelLayout = panelLayout;
    this.panelIcon = panelIcon;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.secondaryIcon = secondaryIcon;
    this.bottomLayout = bottomLayout;
    this.closeIcon = closeIcon;
    this.separator = separator;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
    this.sixteenthLabel = sixteenthLabel;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  public static ProfileDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDetailsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    int layoutId = LayoutIds.profileDetails;
    // parent is used only for layout params here, and attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true. bind runs after addView, so if a
    // child is missing, the exception is thrown with the view already added to parent.
    View view = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Takes the root of an already inflated profile details layout. Each step first sets id and then
   * searches for it, so id always names the view being checked. A null result falls out of the
   * nested ifs straight to the throw at the end.
   */
  public static ProfileDetailsBinding bind(View view) {
    int id = ViewIds.detailsSection;
    View detailsSectionView = ViewBindings.findChildViewById(view, id);
    if (detailsSectionView != null) {
      // The nested binding is built right after its view is found, so anything thrown by
      // ToolbarHeaderBinding.bind surfaces before toggleSwitch or any later ID is checked.
      ToolbarHeaderBinding detailsSection = ToolbarHeaderBinding.bind(detailsSectionView);
      id = ViewIds.toggleSwitch;
      // Each cast assumes the declared type. A view of a different class under this ID gives
      // ClassCastException, not the missing-view NullPointerException.
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
      if (toggleSwitch != null) {
        id = ViewIds.leadingIcon;
        AppCompatImageView leadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (leadingIcon != null) {
          id = ViewIds.divider;
          View divider = ViewBindings.findChildViewById(view, id);
          if (divider != null) {
            id = ViewIds.trailingIcon;
            AppCompatImageView trailingIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (trailingIcon != null) {
              id = ViewIds.panelLayout;
              ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
              if (panelLayout != null) {
                id = ViewIds.panelIcon;
                AppCompatImageView panelIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (panelIcon != null) {
                  id = ViewIds.footerLayout;
                  ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                  if (footerLayout != null) {
                    id = ViewIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                      id = ViewIds.titleText;
                      TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                      if (titleText != null) {
                        id = ViewIds.actionIcon;
                        AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (actionIcon != null) {
                          id = ViewIds.secondaryIcon;
                          AppCompatImageView secondaryIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                          if (secondaryIcon != null) {
                            id = ViewIds.bottomLayout;
                            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (bottomLayout != null) {
                              id = ViewIds.closeIcon;
                              AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                              if (closeIcon != null) {
                                id = ViewIds.separator;
                                View separator = ViewBindings.findChildViewById(view, id);
                                if (separator != null) {
                                  // The label lookups start here and run from first to sixteenth
                                  // without gaps, after the fifteen non-label children.
                                  id = ViewIds.firstLabel;
                                  TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                  if (firstLabel != null) {
                                    id = ViewIds.secondLabel;
                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (secondLabel != null) {
                                      id = ViewIds.thirdLabel;
                                      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                      if (thirdLabel != null) {
                                        id = ViewIds.fourthLabel;
                                        TextView fourthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (fourthLabel != null) {
                                          id = ViewIds.fifthLabel;
                                          TextView fifthLabel =
                                              (TextView) ViewBindings.findChildViewById(view, id);
                                          if (fifthLabel != null) {
                                            id = ViewIds.sixthLabel;
                                            TextView sixthLabel =
                                                (TextView) ViewBindings.findChildViewById(view, id);
                                            if (sixthLabel != null) {
                                              id = ViewIds.seventhLabel;
                                              TextView seventhLabel =
                                                  (TextView) ViewBindings.findChildViewById(view, id);
                                              if (seventhLabel != null) {
                                                id = ViewIds.eighthLabel;
                                                TextView eighthLabel =
                                                    (TextView) ViewBindings.findChildViewById(view, id);
                                                if (eighthLabel != null) {
                                                  id = ViewIds.ninthLabel;
                                                  TextView ninthLabel =
                                                      (TextView) ViewBindings.findChildViewById(view, id);
                                                  if (ninthLabel != null) {
                                                    id = ViewIds.tenthLabel;
                                                    TextView tenthLabel =
                                                        (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tenthLabel != null) {
                                                      id = ViewIds.eleventhLabel;
                                                      TextView eleventhLabel =
                                                          (TextView) ViewBindings.findChildViewById(view, id);
                                                      if (eleventhLabel != null) {
                                                        id = ViewIds.twelfthLabel;
                                                        TextView twelfthLabel =
                                                            (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (twelfthLabel != null) {
                                                          id = ViewIds.thirteenthLabel;
                                                          TextView thirteenthLabel =
                                                              (TextView) ViewBindings.findChildViewById(view, id);
                                                          if (thirteenthLabel != null) {
                                                            id = ViewIds.fourteenthLabel;
                                                            TextView fourteenthLabel =
                                                                (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (fourteenthLabel != null) {
                                                              id = ViewIds.fifteenthLabel;
                                                              TextView fifteenthLabel =
                                                                  (TextView) ViewBindings.findChildViewById(view, id);
                                                              if (fifteenthLabel != null) {
                                                                id = ViewIds.sixteenthLabel;
                                                                TextView sixteenthLabel =
                                                                    (TextView) ViewBindings.findChildViewById(view, id);
                                                                // Only this innermost branch constructs the binding,
                                                                // and reaching it means all thirty-one lookups
                                                                // returned non-null.
                                                                if (sixteenthLabel != null) {
                                                                  // The view passed to bind becomes rootLayout. Its
                                                                  // cast is done last, so a root that is not a
                                                                  // ConstraintLayout fails only after every child was
                                                                  // found.
                                                                  return new ProfileDetailsBinding(
                                                                      (ConstraintLayout) view,
                                                                      detailsSection,
                                                                      toggleSwitch,
                                                                      leadingIcon,
                                                                      divider,
                                                                      trailingIcon,
                                                                      panelLayout,
                                                                      panelIcon,
                                                                      footerLayout,
                                                                      progressBar,
                                                                      titleText,
                                                                      actionIcon,
                                                                      secondaryIcon,
                                                                      bottomLayout,
                                                                      closeIcon,
                                                                      separator,
                                                                      firstLabel,
                                                                      secondLabel,
                                                                      thirdLabel,
                                                                      fourthLabel,
                                                                      fifthLabel,
                                                                      sixthLabel,
                                                                      seventhLabel,
                                                                      eighthLabel,
                                                                      ninthLabel,
                                                                      tenthLabel,
                                                                      eleventhLabel,
                                                                      twelfthLabel,
                                                                      thirteenthLabel,
                                                                      fourteenthLabel,
                                                                      fifteenthLabel,
                                                                      sixteenthLabel);
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if everything through fifthLabel is found but sixthLabel is not, id holds
    // ViewIds.sixthLabel and the message names that resource. Views after the first missing one
    // are never searched, so one exception reports at most one ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  // The payroll settings screen reads its rows under these names.
  public ConstraintLayout getPayrollLayout() { return panelLayout; }
  /**
   * These getters add no lookups; each returns a field already set by bind, so they never return
   * null. By getter name, the three row layouts map to panelLayout, footerLayout and bottomLayout.
   */
  public ConstraintLayout getSemiMonthlyLayout() { return footerLayout; }
  public ConstraintLayout getIncludeHoursLayout() { return bottomLayout; }
  /**
   * trailingIcon is the only icon with a payroll getter. leadingIcon, panelIcon, actionIcon,
   * secondaryIcon and closeIcon are reached through their public fields only.
   */
  public AppCompatImageView getPayrollClosesOnArrow() { return trailingIcon; }
  public TextView getTxtPayrollPeriodLabel() { return titleText; }
  /**
   * By getter name, labels pair as label and value: sixth with fourteenth for the start day,
   * eighth with fifteenth for the schedule, tenth with sixteenth for the second payroll close, and
   * ninth with twelfth for the payroll-closes-on text.
   */
  public TextView getStartDayLabel() { return sixthLabel; }
  public TextView getScheduleLabel() { return eighthLabel; }
  public TextView getTxtPayrollClosesOnLabel() { return ninthLabel; }
  public TextView getSecondPayrollCloseLabel() { return tenthLabel; }
  public TextView getTxtIncludeHoursForLabel() { return eleventhLabel; }
  public TextView getTxtPayrollClosesOn() { return twelfthLabel; }
  /**
   * firstLabel through fifthLabel and seventhLabel have no getter here and are reached through
   * their public fields.
   */
  public TextView getReportsDescription() { return thirteenthLabel; }
  public TextView getStartDayValue() { return fourteenthLabel; }
  public TextView getScheduleValue() { return fifteenthLabel; }
  public TextView getSecondPayrollCloseValue() { return sixteenthLabel; }
}
