/*
 * Resolves the views of a notifications settings screen whose root is a RelativeLayout, and keeps
 * them in public final fields for the screen's code to read. bind is the only way to build an
 * instance. It looks up every child by id in a fixed order and passes the rows held as nested
 * layouts to their own bindings. It calls the private constructor only when every lookup has
 * succeeded. There is no inflate method here, so callers must already hold the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import tech.branozo.atto.ui.settings.notifications.view.ShiftNotificationsView;
import tech.branozo.atto.ui.settings.notifications.view.ShiftRemindersView;
import tech.branozo.atto.ui.settings.notifications.view.TimeOffNotificationsView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerLargeView;

/**
 * Fields are set once from bind's results and never reassigned. Each plain view field is non-null,
 * because bind stops at the first absent child. The nested binding fields hold whatever the nested
 * bind calls returned.
 */
public final class SettingsNotificationsBinding {
  /**
   * Holds the root view that bind received. The same object is also reachable through the
   * rootRelativeLayout field.
   */
  private final RelativeLayout rootView;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final CheckedTextView optionOne;

  public final CheckedTextView optionTwo;

  public final CheckedTextView optionThree;

  public final CheckedTextView optionFour;

  public final CheckedTextView optionFive;

  public final CheckedTextView optionSix;

  public final CheckedTextView optionSeven;

  /**
   * Holds a nested binding rather than a View. bind passes the found row view to
   * ExpandableSettingsBinding.bind and keeps only the result, so the row's own children are
   * reached through that binding.
   */
  public final ExpandableSettingsBinding rowOne;

  /**
   * Built the same way as rowOne, but with SwitchRowBinding. Four ExpandableSettingsBinding fields
   * and five SwitchRowBinding fields are filled like this.
   */
  public final SwitchRowBinding sectionOne;

  public final SwitchRowBinding sectionTwo;

  public final ExpandableSettingsBinding rowTwo;

  public final ConstraintLayout contentLayout;

  public final ExpandableSettingsBinding rowThree;

  public final View dividerFour;

  public final ExpandableSettingsBinding rowFour;

  public final LinearLayout listLayout;

  public final RedInfoBannerLargeView bannerOne;

  /**
   * Not looked up by id. bind fills it with the root cast to RelativeLayout, so it is the very
   * object that getRoot returns.
   */
  public final RelativeLayout rootRelativeLayout;

  public final RedInfoBannerLargeView bannerTwo;

  public final ShiftNotificationsView shiftNotifications;

  public final ShiftRemindersView shiftReminders;

  public final TextView titleOne;

  public final TextView titleTwo;

  public final TextView titleThree;

  public final TextView titleFour;

  public final TextView titleFive;

  public final TextView titleSix;

  public final SwitchRowBinding sectionThree;

  public final TimeOffNotificationsView timeOffNotifications;

  public final View dividerFive;

  public final View dividerSix;

  public final View dividerSeven;

  public final SwitchRowBinding sectionFour;

  public final SwitchRowBinding sectionFive;

  /**
   * Private, so only bind can create an instance. The argument order must match the call in bind.
   * Many neighbouring parameters share a type, for example seven CheckedTextView options in a row,
   * so a swapped argument would still compile and fill the wrong field.
   */
  private SettingsNotificationsBinding(RelativeLayout rootView, View dividerOne, View dividerTwo,
      View dividerThree, CheckedTextView optionOne, CheckedTextView optionTwo,
      CheckedTextView optionThree, CheckedTextView optionFour, CheckedTextView optionFive,
      CheckedTextView optionSix, CheckedTextView optionSeven, ExpandableSettingsBinding rowOne,
      SwitchRowBinding sectionOne, SwitchRowBinding sectionTwo, ExpandableSettingsBinding rowTwo,
      ConstraintLayout contentLayout, ExpandableSettingsBinding rowThree, View dividerFour,
      ExpandableSettingsBinding rowFour, LinearLayout listLayout, RedInfoBannerLargeView bannerOne,
      RelativeLayout rootRelativeLayout, RedInfoBannerLargeView bannerTwo,
      ShiftNotificationsView shiftNotifications, ShiftRemindersView shiftReminders,
      TextView titleOne, TextView titleTwo, TextView titleThree, TextView titleFour,
      TextView titleFive, TextView titleSix, SwitchRowBinding sectionThree,
      TimeOffNotificationsView timeOffNotifications, View dividerFive, View dividerSix,
      View dividerSeven, SwitchRowBinding sectionFour, SwitchRowBinding sectionFive) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.rowOne = rowOne;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.rowTwo = rowTwo;
    this.contentLayout = contentLayout;
    this.rowThree = rowThree;
    this.dividerFour = dividerFour;
    this.rowFour = rowFour;
    this.listLayout = listLayout;
    this.bannerOne = bannerOne;
    this.rootRelativeLayout = rootRelativeLayout;
    this.bannerTwo = bannerTwo;
    this.shiftNotifications = shiftNotifications;
    this.shiftReminders = shiftReminders;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.titleSix = titleSix;
    this.sectionThree = sectionThree;
    this.timeOffNotifications = timeOffNotifications;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated tree and returns a filled binding, or throws when a required child
   * is absent. rootView must be a RelativeLayout, and it must have resources, since both the cast
   * and the error path rely on it.
   */
  public static SettingsNotificationsBinding bind(View rootView) {
    // Every view is required; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = ViewIds.dividerOneId;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. Its result is cast to the declared local type at assignment. A view with the right id
      // but another class therefore throws ClassCastException instead of breaking out.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = ViewIds.dividerTwoId;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ViewIds.dividerThreeId;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = ViewIds.optionOneId;
      CheckedTextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = ViewIds.optionTwoId;
      CheckedTextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = ViewIds.optionThreeId;
      CheckedTextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = ViewIds.optionFourId;
      CheckedTextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = ViewIds.optionFiveId;
      CheckedTextView optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = ViewIds.optionSixId;
      CheckedTextView optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      id = ViewIds.optionSevenId;
      CheckedTextView optionSeven = ViewBindings.findChildViewById(rootView, id);
      if (optionSeven == null) {
        break missingId;
      }

      id = ViewIds.rowOneId;
      View rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      // The row view must be found first, and only then is it passed to
      // ExpandableSettingsBinding.bind. Anything that call throws leaves bind at once, before
      // later ids such as sectionOne are checked.
      ExpandableSettingsBinding bindingRowOne = ExpandableSettingsBinding.bind(rowOne);

      id = ViewIds.sectionOneId;
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      SwitchRowBinding bindingSectionOne = SwitchRowBinding.bind(sectionOne);

      id = ViewIds.sectionTwoId;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      SwitchRowBinding bindingSectionTwo = SwitchRowBinding.bind(sectionTwo);

      id = ViewIds.rowTwoId;
      View rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      ExpandableSettingsBinding bindingRowTwo = ExpandableSettingsBinding.bind(rowTwo);

      id = ViewIds.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.rowThreeId;
      View rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      ExpandableSettingsBinding bindingRowThree = ExpandableSettingsBinding.bind(rowThree);

      id = ViewIds.dividerFourId;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = ViewIds.rowFourId;
      View rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      ExpandableSettingsBinding bindingRowFour = ExpandableSettingsBinding.bind(rowFour);

      id = ViewIds.listLayoutId;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.bannerOneId;
      RedInfoBannerLargeView bannerOne = ViewBindings.findChildViewById(rootView, id);
      if (bannerOne == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a RelativeLayout throws
      // ClassCastException only after the dividers, options, rows, layouts and the first banner
      // were all found. If an earlier child is absent, that child is reported instead.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = ViewIds.bannerTwoId;
      RedInfoBannerLargeView bannerTwo = ViewBindings.findChildViewById(rootView, id);
      if (bannerTwo == null) {
        break missingId;
      }

      id = ViewIds.shiftNotificationsId;
      ShiftNotificationsView shiftNotifications = ViewBindings.findChildViewById(rootView, id);
      if (shiftNotifications == null) {
        break missingId;
      }

      id = ViewIds.shiftRemindersId;
      ShiftRemindersView shiftReminders = ViewBindings.findChildViewById(rootView, id);
      if (shiftReminders == null) {
        break missingId;
      }

      id = ViewIds.titleOneId;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = ViewIds.titleTwoId;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = ViewIds.titleThreeId;
      TextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = ViewIds.titleFourId;
      TextView titleFour = ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = ViewIds.titleFiveId;
      TextView titleFive = ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      id = ViewIds.titleSixId;
      TextView titleSix = ViewBindings.findChildViewById(rootView, id);
      if (titleSix == null) {
        break missingId;
      }

      id = ViewIds.sectionThreeId;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      SwitchRowBinding bindingSectionThree = SwitchRowBinding.bind(sectionThree);

      id = ViewIds.timeOffNotificationsId;
      TimeOffNotificationsView timeOffNotifications = ViewBindings.findChildViewById(rootView, id);
      if (timeOffNotifications == null) {
        break missingId;
      }

      id = ViewIds.dividerFiveId;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = ViewIds.dividerSixId;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = ViewIds.dividerSevenId;
      View dividerSeven = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeven == null) {
        break missingId;
      }

      id = ViewIds.sectionFourId;
      View sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }
      SwitchRowBinding bindingSectionFour = SwitchRowBinding.bind(sectionFour);

      id = ViewIds.sectionFiveId;
      View sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }
      SwitchRowBinding bindingSectionFive = SwitchRowBinding.bind(sectionFive);

      // Reached only once all 36 id lookups succeeded. The nine row and section arguments are the
      // nested bindings, not the row views found by id.
      return new SettingsNotificationsBinding(rootRelativeLayout, dividerOne, dividerTwo,
          dividerThree, optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix,
          optionSeven, bindingRowOne, bindingSectionOne, bindingSectionTwo, bindingRowTwo,
          contentLayout, bindingRowThree, dividerFour, bindingRowFour, listLayout, bannerOne,
          rootRelativeLayout, bannerTwo, shiftNotifications, shiftReminders, titleOne, titleTwo,
          titleThree, titleFour, titleFive, titleSix, bindingSectionThree, timeOffNotifications,
          dividerFive, dividerSix, dividerSeven, bindingSectionFour, bindingSectionFive);
    }
    // The id variable still holds the lookup that failed. getResourceName throws
    // Resources.NotFoundException itself if rootView's resources do not know that id. If
    // dividerTwo and titleOne are both absent, the message names dividerTwo, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
