/*
 * Gives typed access to the views of a time-off request details layout whose root is a
 * ConstraintLayout. These include custom line, header, note, profile and button views, plus one
 * nested CardBinding. An instance comes either from inflate, which inflates the layout and
 * optionally attaches it before delegating, or directly from bind. bind finds each child by id in
 * a fixed order and builds the binding only if all are present. Several getters also return some
 * of these views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsApprovedButtonsView;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsEditButtonsView;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsHeaderView;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsLineView;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsNoteLineView;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.view.TimeOffRequestDetailsProfileLineView;

/**
 * Fields are set once in the constructor and never change. Each field except card is non-null,
 * because bind stops at the first absent child.
 */
public final class TimeOffRequestDetailsBinding {
  /**
   * Holds the root cast from the view given to bind. It is reachable only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final TimeOffRequestDetailsNoteLineView noteLine;

  public final TimeOffRequestDetailsApprovedButtonsView approvedButtons;

  public final View buttonDivider;

  public final AppCompatButton editButton;

  public final Button extraButton;

  public final LinearLayout buttonLayout;

  public final View lineOneDivider;

  public final TimeOffRequestDetailsLineView lineOne;

  public final TimeOffRequestDetailsEditButtonsView editButtons;

  public final ConstraintLayout detailsLayout;

  public final TimeOffRequestDetailsHeaderView headerView;

  public final View lineTwoDivider;

  public final TimeOffRequestDetailsLineView lineTwo;

  /**
   * Not a View. bind passes the found card view to CardBinding.bind and keeps the returned
   * binding, which getProfileBinding also returns.
   */
  public final CardBinding card;

  public final View noteLineDivider;

  public final TimeOffRequestDetailsNoteLineView noteLineTwo;

  public final NestedScrollView scrollView;

  public final View lineThreeDivider;

  public final TimeOffRequestDetailsLineView lineThree;

  public final View profileDivider;

  public final TimeOffRequestDetailsProfileLineView profileLine;

  public final View lineFourDivider;

  public final TimeOffRequestDetailsLineView lineFour;

  /**
   * Private and called only from bind. Many parameters share a type, such as the four
   * TimeOffRequestDetailsLineView lines and the plain View dividers. A swapped argument here would
   * still compile and fill the wrong field.
   */
  private TimeOffRequestDetailsBinding(ConstraintLayout rootView,
      TimeOffRequestDetailsNoteLineView noteLine,
      TimeOffRequestDetailsApprovedButtonsView approvedButtons, View buttonDivider,
      AppCompatButton editButton, Button extraButton, LinearLayout buttonLayout,
      View lineOneDivider, TimeOffRequestDetailsLineView lineOne,
      TimeOffRequestDetailsEditButtonsView editButtons, ConstraintLayout detailsLayout,
      TimeOffRequestDetailsHeaderView headerView, View lineTwoDivider,
      TimeOffRequestDetailsLineView lineTwo, CardBinding card, View noteLineDivider,
      TimeOffRequestDetailsNoteLineView noteLineTwo, NestedScrollView scrollView,
      View lineThreeDivider, TimeOffRequestDetailsLineView lineThree, View profileDivider,
      TimeOffRequestDetailsProfileLineView profileLine, View lineFourDivider,
      TimeOffRequestDetailsLineView lineFour) {
    this.rootView = rootView;
    this.noteLine = noteLine;
    this.approvedButtons = approvedButtons;
    this.buttonDivider = buttonDivider;
    this.editButton = editButton;
    this.extraButton = extraButton;
    this.buttonLayout = buttonLayout;
    this.lineOneDivider = lineOneDivider;
    this.lineOne = lineOne;
    this.editButtons = editButtons;
    this.detailsLayout = detailsLayout;
    this.headerView = headerView;
    this.lineTwoDivider = lineTwoDivider;
    this.lineTwo = lineTwo;
    this.card = card;
    this.noteLineDivider = noteLineDivider;
    this.noteLineTwo = noteLineTwo;
    this.scrollView = scrollView;
    this.lineThreeDivider = lineThreeDivider;
    this.lineThree = lineThree;
    this.profileDivider = profileDivider;
    this.profileLine = profileLine;
    this.lineFourDivider = lineFourDivider;
    this.lineFour = lineFour;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This getter and those below return the same object as a public field under another name, here
   * lineFourDivider. Either access path gives the one view, and nothing is looked up again.
   */
  public View getFooterDivider() {
    return lineFourDivider;
  }

  public AppCompatButton getCancelTimeOff() {
    return editButton;
  }

  public Button getCloseButton() {
    return extraButton;
  }

  public TimeOffRequestDetailsApprovedButtonsView getApprovedButtonsView() {
    return approvedButtons;
  }

  public TimeOffRequestDetailsEditButtonsView getEditButtonsView() {
    return editButtons;
  }

  public NestedScrollView getNestedScrollView() {
    return scrollView;
  }

  public LinearLayout getFooterView() {
    return buttonLayout;
  }

  public CardBinding getProfileBinding() {
    return card;
  }

  /**
   * Passes a null parent, so the root comes back detached, and the layout_ attributes on the
   * file's root are not applied as layout parameters.
   */
  public static TimeOffRequestDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TimeOffRequestDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView afterwards still lets the parent supply layout
    // parameters. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.timeOffRequestDetailsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs an already inflated tree whose root is a ConstraintLayout with all 23 required children
   * under it. Otherwise the method throws instead of returning.
   */
  public static TimeOffRequestDetailsBinding bind(View rootView) {
    // Every view is required; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = ViewIds.noteLineId;
      // The generic result is cast to the declared type at assignment. A view with this id but
      // another class throws ClassCastException rather than breaking out.
      TimeOffRequestDetailsNoteLineView noteLine = ViewBindings.findChildViewById(rootView, id);
      if (noteLine == null) {
        break missingId;
      }

      id = ViewIds.approvedButtonsId;
      TimeOffRequestDetailsApprovedButtonsView approvedButtons =
          ViewBindings.findChildViewById(rootView, id);
      if (approvedButtons == null) {
        break missingId;
      }

      id = ViewIds.buttonDividerId;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = ViewIds.editButtonId;
      AppCompatButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.extraButtonId;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = ViewIds.buttonLayoutId;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ViewIds.lineOneDividerId;
      View lineOneDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineOneDivider == null) {
        break missingId;
      }

      id = ViewIds.lineOneId;
      TimeOffRequestDetailsLineView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = ViewIds.editButtonsId;
      TimeOffRequestDetailsEditButtonsView editButtons =
          ViewBindings.findChildViewById(rootView, id);
      if (editButtons == null) {
        break missingId;
      }

      id = ViewIds.detailsLayoutId;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.headerViewId;
      TimeOffRequestDetailsHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.lineTwoDividerId;
      View lineTwoDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoDivider == null) {
        break missingId;
      }

      id = ViewIds.lineTwoId;
      TimeOffRequestDetailsLineView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = ViewIds.cardId;
      // The card is found as a plain View and then passed to CardBinding.bind. An exception from
      // that call leaves bind before noteLineDivider and the later ids are checked.
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      CardBinding bindingCard = CardBinding.bind(card);

      id = ViewIds.noteLineDividerId;
      View noteLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteLineDivider == null) {
        break missingId;
      }

      id = ViewIds.noteLineTwoId;
      TimeOffRequestDetailsNoteLineView noteLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (noteLineTwo == null) {
        break missingId;
      }

      id = ViewIds.scrollViewId;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.lineThreeDividerId;
      View lineThreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineThreeDivider == null) {
        break missingId;
      }

      id = ViewIds.lineThreeId;
      TimeOffRequestDetailsLineView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = ViewIds.profileDividerId;
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = ViewIds.profileLineId;
      TimeOffRequestDetailsProfileLineView profileLine =
          ViewBindings.findChildViewById(rootView, id);
      if (profileLine == null) {
        break missingId;
      }

      id = ViewIds.lineFourDividerId;
      View lineFourDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineFourDivider == null) {
        break missingId;
      }

      id = ViewIds.lineFourId;
      TimeOffRequestDetailsLineView lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      // The root is cast only here, after all 23 lookups. A root of another type therefore
      // surfaces as ClassCastException only when every child was present.
      return new TimeOffRequestDetailsBinding((ConstraintLayout) rootView, noteLine,
          approvedButtons, buttonDivider, editButton, extraButton, buttonLayout, lineOneDivider,
          lineOne, editButtons, detailsLayout, headerView, lineTwoDivider, lineTwo, bindingCard,
          noteLineDivider, noteLineTwo, scrollView, lineThreeDivider, lineThree, profileDivider,
          profileLine, lineFourDivider, lineFour);
    }
    // The id variable still holds the lookup that broke out. If scrollView and lineFour are both
    // absent, the message names scrollView, because it is checked first. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
