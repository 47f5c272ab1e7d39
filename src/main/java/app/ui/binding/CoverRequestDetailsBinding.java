/*
 * Binds the cover request details screen. Its ConstraintLayout root holds an accept/decline button
 * view, a divider, accept, decline and retry buttons, an actions row, a content area with a
 * header, a summary placeholder, a scroll view and a sections view. inflate creates the tree from
 * LayoutRes.coverRequestDetails and calls bind. bind looks up the eleven children in a fixed
 * order, wraps the summary view in its own ShimmerPlaceholderBinding3 and returns the binding. The
 * first child it cannot find makes bind throw with that id's resource name.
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

import tech.branozo.atto.ui.coverrequest.presentation.details.views.CoverRequestDetailsAcceptDeclineButtonsView;
import tech.branozo.atto.ui.coverrequest.presentation.details.views.CoverRequestDetailsHeaderView;
import tech.branozo.atto.ui.coverrequest.presentation.details.views.CoverRequestDetailsSectionsView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CoverRequestDetailsBinding {
  private final ConstraintLayout root;

  public final CoverRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons;

  public final View divider;

  public final AppCompatButton acceptButton;

  public final AppCompatButton declineButton;

  public final Button retryButton;

  public final LinearLayout actions;

  public final ConstraintLayout content;

  public final CoverRequestDetailsHeaderView header;

  /**
   * Not a view but a nested binding built over the child with id ResourceIds.summary, so its own
   * fields reach inside that subtree.
   */
  public final ShimmerPlaceholderBinding3 summary;

  public final NestedScrollView scroll;

  public final CoverRequestDetailsSectionsView sections;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the view fields
   * are never null.
   */
  private CoverRequestDetailsBinding(ConstraintLayout root,
      CoverRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons, View divider,
      AppCompatButton acceptButton, AppCompatButton declineButton, Button retryButton,
      LinearLayout actions, ConstraintLayout content, CoverRequestDetailsHeaderView header,
      ShimmerPlaceholderBinding3 summary, NestedScrollView scroll,
      CoverRequestDetailsSectionsView sections) {
    this.root = root;
    this.acceptDeclineButtons = acceptDeclineButtons;
    this.divider = divider;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.retryButton = retryButton;
    this.actions = actions;
    this.content = content;
    this.header = header;
    this.summary = summary;
    this.scroll = scroll;
    this.sections = sections;
  }

  public static CoverRequestDetailsBinding bind(View rootView) {
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      // Each step stores the id before searching, so a failed search leaves it set for the error
      // message.
      id = ResourceIds.acceptDeclineButtons;
      CoverRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons = ViewBindings.findChildViewById(rootView, id);
      if (acceptDeclineButtons == null) {
        break missingId;
      }

      id = ResourceIds.buttonsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.acceptButton;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ResourceIds.declineButton;
      AppCompatButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = ResourceIds.detailsContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.detailsHeader;
      CoverRequestDetailsHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.summary;
      // Found as a plain View because only the nested binding below needs its concrete type.
      View _summary = ViewBindings.findChildViewById(rootView, id);
      if (_summary == null) {
        break missingId;
      }
      // Runs only once the summary view is known to exist, so the nested bind is never handed
      // null; it runs before detailsScroll and sections are looked up.
      ShimmerPlaceholderBinding3 summary = ShimmerPlaceholderBinding3.bind(_summary);

      id = ResourceIds.detailsScroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ResourceIds.sections;
      CoverRequestDetailsSectionsView sections = ViewBindings.findChildViewById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new CoverRequestDetailsBinding((ConstraintLayout) rootView, acceptDeclineButtons, divider, acceptButton, declineButton, retryButton, actions, content, header, summary, scroll, sections);
    }
    // For example, if retryButton is absent, the search stops there and the message names
    // ResourceIds.retryButton, even if actions or later views are missing too.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static CoverRequestDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoverRequestDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(LayoutRes.coverRequestDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the inflated root, whether or not it was attached.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
