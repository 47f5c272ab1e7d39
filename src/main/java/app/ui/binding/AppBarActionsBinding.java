/*
 * Binds an app bar layout that was inflated elsewhere to typed fields for its title text and four
 * image buttons, and exposes each of these views under several extra names. bind looks up the five
 * children in a fixed order and stops at the first one not found. In that case it reports the
 * view's resource name in a NullPointerException. Otherwise it passes the five views to the
 * private constructor, which fills every alias from those same references. There is no inflate
 * method here, so callers must supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class AppBarActionsBinding {
  private final AppBarLayout rootView;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final ImageButton thirdButton;

  public final ImageButton fourthButton;

  public final TextView titleText;

  /** Names the timesheet screens read for the same views: the title, back (first), add (second),
   * download (third) and filter (fourth) buttons. */
  public final TextView titleView;

  /**
   * memberNameText is a third name for titleText, so setting text through any of these aliases
   * changes the one TextView.
   */
  public final TextView memberNameText;

  public final ImageButton backButton;

  public final ImageButton imgSearch;

  public final ImageButton imgAdd;

  public final ImageButton imgDownloadReport;

  public final ImageButton imgFilter;

  /** The timesheets host's names for the title and the search (first) button. */
  public final TextView headerTitle;

  /**
   * backButton, imgSearch and searchIcon all point to firstButton, so a click listener set through
   * one of these names replaces a listener set through another.
   */
  public final ImageButton searchIcon;

  private AppBarActionsBinding(AppBarLayout rootView, ImageButton firstButton,
      ImageButton secondButton, ImageButton thirdButton, ImageButton fourthButton,
      TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.titleText = titleText;
    // The aliases are copied from the constructor arguments rather than looked up again, so they
    // can never differ from the primary fields.
    this.titleView = titleText;
    this.memberNameText = titleText;
    this.backButton = firstButton;
    this.imgSearch = firstButton;
    this.imgAdd = secondButton;
    this.imgDownloadReport = thirdButton;
    this.imgFilter = fourthButton;
    this.headerTitle = titleText;
    this.searchIcon = firstButton;
  }

  /** The title under the name the time-off entry screen reads. */
  public TextView getTvTitle() {
    return titleText;
  }

  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarActionsBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = ResourceIds.firstActionButton;
      ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondActionButton;
      ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdActionButton;
      ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.iconView;
      ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ResourceIds.appBarTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be an AppBarLayout; any other root type throws
      // ClassCastException here even when all five children were found.
      return new AppBarActionsBinding((AppBarLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, titleText);
    }
    // getResourceName turns the saved numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
