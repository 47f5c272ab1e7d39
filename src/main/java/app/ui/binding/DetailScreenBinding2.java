/*
 * Binds the views of a ConstraintLayout screen made of an edit text, a RecyclerView, several text
 * labels and values, image views, dividers, nested containers and an included footer row, so
 * callers can reach each one directly. inflate builds the screen from its layout resource and
 * passes it to bind. bind checks each required child in a fixed order, binds the footer through
 * ActionRowBinding4.bind, and throws naming the first missing id. The constructor then makes four
 * unchecked lookups, and the getters return several fields again under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DetailScreenBinding2 {
  /**
   * The root that bind received; getRoot returns it, and the public field root refers to the same
   * object.
   */
  private final ConstraintLayout rootView;

  public final View separator;

  public final AppCompatButton actionButton;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always equals rootView.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout middleContainer;

  public final ConstraintLayout bottomContainer;

  public final AppCompatImageView leadingIcon;

  public final ImageView centerLogo;

  public final AppCompatImageView trailingIcon;

  public final AppCompatImageView conditionalIcon;

  public final View spacer;

  /**
   * A binding object for the included footer, not a View; the footer's own root is reached through
   * this binding.
   */
  public final ActionRowBinding4 actionPanel;

  public final TextView headingText;

  /**
   * The RecyclerView found by listViewId; getRcvJobs returns this same object.
   */
  public final RecyclerView entryList;

  /**
   * Found by captureInputId; getSearchEditText returns it unchanged.
   */
  public final AppCompatEditText captureInput;

  public final TextView labelPrimary;

  public final TextView labelSecondary;

  public final TextView labelTertiary;

  public final TextView labelQuaternary;

  public final View dividerPrimary;

  public final View dividerSecondary;

  public final TextView valuePrimary;

  public final TextView valueSecondary;

  private DetailScreenBinding2(ConstraintLayout rootView, View separator,
      AppCompatButton actionButton, ConstraintLayout root, ConstraintLayout middleContainer,
      ConstraintLayout bottomContainer, AppCompatImageView leadingIcon, ImageView centerLogo,
      AppCompatImageView trailingIcon, AppCompatImageView conditionalIcon, View spacer,
      ActionRowBinding4 actionPanel, TextView headingText, RecyclerView entryList,
      AppCompatEditText captureInput, TextView labelPrimary, TextView labelSecondary,
      TextView labelTertiary, TextView labelQuaternary, View dividerPrimary, View dividerSecondary,
      TextView valuePrimary, TextView valueSecondary) {
    // The constructor only stores what bind passes, and then runs the four extra lookups below on
    // the already bound root.
    this.rootView = rootView;
    this.separator = separator;
    this.actionButton = actionButton;
    this.root = root;
    this.middleContainer = middleContainer;
    this.bottomContainer = bottomContainer;
    this.leadingIcon = leadingIcon;
    this.centerLogo = centerLogo;
    this.trailingIcon = trailingIcon;
    this.conditionalIcon = conditionalIcon;
    this.spacer = spacer;
    this.actionPanel = actionPanel;
    this.headingText = headingText;
    this.entryList = entryList;
    this.captureInput = captureInput;
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.labelTertiary = labelTertiary;
    this.labelQuaternary = labelQuaternary;
    this.dividerPrimary = dividerPrimary;
    this.dividerSecondary = dividerSecondary;
    this.valuePrimary = valuePrimary;
    this.valueSecondary = valueSecondary;
    // These four lookups use the root's own findViewById, which also matches the root itself, and
    // their results are not checked. Each field is therefore null when the layout has no view with
    // that id, and no exception is thrown.
    this.imgSearch = rootView.findViewById(tech.branozo.atto.R.id.imgSearch);
    this.txtCancelSearch = rootView.findViewById(tech.branozo.atto.R.id.txtCancelSearch);
    this.imgClearSearch = rootView.findViewById(tech.branozo.atto.R.id.imgClearSearch);
    this.noJobsSelectedError = rootView.findViewById(tech.branozo.atto.R.id.noJobsSelectedError);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The job picker (app.jobselect.JobSelectDialog) reads the views under these names.
  public final AppCompatImageView imgSearch;

  /**
   * Filled by the constructor's findViewById, so it may be null; it is not covered by bind's
   * missing-view check.
   */
  public final TextView txtCancelSearch;

  /**
   * Set the same way as txtCancelSearch and may likewise be null.
   */
  public final AppCompatImageView imgClearSearch;

  /**
   * Also unchecked; callers must allow for null before using it.
   */
  public final TextView noJobsSelectedError;

  /**
   * Returns the footer binding stored in actionPanel, not a View.
   */
  public ActionRowBinding4 getFooter() {
    return actionPanel;
  }

  /**
   * Returns actionButton, the view found by detailButtonId.
   */
  public AppCompatButton getPrimaryButton() {
    return actionButton;
  }

  /**
   * The getters here return the public fields unchanged under other names. For example, getRcvJobs
   * gives entryList, and getCaptionOne gives labelPrimary.
   */
  public RecyclerView getRcvJobs() {
    return entryList;
  }

  public AppCompatEditText getSearchEditText() {
    return captureInput;
  }

  public TextView getCaptionOne() {
    return labelPrimary;
  }

  /**
   * Returns labelTertiary, the text found by captionThreeId.
   */
  public TextView getCaptionThree() {
    return labelTertiary;
  }

  /**
   * Returns valueSecondary, found by valueTwoId.
   */
  public TextView getValueTwo() {
    return valueSecondary;
  }

  /**
   * Returns trailingIcon, found by secondImageId.
   */
  public AppCompatImageView getSecondImage() {
    return trailingIcon;
  }

  /**
   * Returns conditionalIcon, found by thirdImageId.
   */
  public AppCompatImageView getThirdImage() {
    return conditionalIcon;
  }

  public static DetailScreenBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true it is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(tech.branozo.atto.R.layout.job_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of these lookups decides which id is reported when several views are absent. For
    // example, a layout with neither the top divider nor the button reports topDividerId.
    missingId: {
      id = ResourceIds.topDividerId;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.detailButtonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing and does not
      // change id. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.middleContainerId;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      // containerId and dividerId are also used by ProfileCardBinding; each lookup is limited to
      // this root's descendants.
      id = ResourceIds.containerId;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.firstImageId;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ResourceIds.logoImageId;
      ImageView centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      id = ResourceIds.secondImageId;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ResourceIds.thirdImageId;
      AppCompatImageView conditionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionalIcon == null) {
        break missingId;
      }

      id = ResourceIds.dividerId;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Only the included footer's root view is checked in this block. Its contents are handed to
      // ActionRowBinding4.bind, and any exception from that call propagates unchanged instead of
      // going through this block's message.
      id = ResourceIds.footerId;
      View actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }
      ActionRowBinding4 actionPanelBinding = ActionRowBinding4.bind(actionPanel);

      id = ResourceIds.headerTextId;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = ResourceIds.listViewId;
      RecyclerView entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = ResourceIds.captureInputId;
      AppCompatEditText captureInput = ViewBindings.findChildViewById(rootView, id);
      if (captureInput == null) {
        break missingId;
      }

      id = ResourceIds.captionOneId;
      TextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimary == null) {
        break missingId;
      }

      id = ResourceIds.captionTwoId;
      TextView labelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondary == null) {
        break missingId;
      }

      id = ResourceIds.captionThreeId;
      TextView labelTertiary = ViewBindings.findChildViewById(rootView, id);
      if (labelTertiary == null) {
        break missingId;
      }

      id = ResourceIds.captionFourId;
      TextView labelQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (labelQuaternary == null) {
        break missingId;
      }

      id = ResourceIds.separatorOneId;
      View dividerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrimary == null) {
        break missingId;
      }

      id = ResourceIds.separatorTwoId;
      View dividerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondary == null) {
        break missingId;
      }

      id = ResourceIds.valueOneId;
      TextView valuePrimary = ViewBindings.findChildViewById(rootView, id);
      if (valuePrimary == null) {
        break missingId;
      }

      id = ResourceIds.valueTwoId;
      TextView valueSecondary = ViewBindings.findChildViewById(rootView, id);
      if (valueSecondary == null) {
        break missingId;
      }

      // rootView is cast a second time here; the constructor then makes the extra lookups before
      // the binding is returned.
      return new DetailScreenBinding2((ConstraintLayout) rootView, separator, actionButton, root,
          middleContainer, bottomContainer, leadingIcon, centerLogo, trailingIcon, conditionalIcon,
          spacer, actionPanelBinding, headingText, entryList, captureInput, labelPrimary,
          labelSecondary, labelTertiary, labelQuaternary, dividerPrimary, dividerSecondary,
          valuePrimary, valueSecondary);
    }
    // Reached only through a break, with id holding the first failing lookup. getResourceName
    // throws Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
