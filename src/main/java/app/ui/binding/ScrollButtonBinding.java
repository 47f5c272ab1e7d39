/*
 * Gives typed access to a scrolling layout that holds one button and two text views. All three
 * entry points end in bind: each inflate method first inflates the layout, and callers with an
 * already inflated view call bind directly. bind finds each child by id and builds the instance
 * only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ScrollButtonBinding {
  private final NestedScrollView rootView;

  public final AppCompatButton actionButton;

  public final TextView messageText;

  public final TextView titleText;

  private ScrollButtonBinding(NestedScrollView rootView, AppCompatButton actionButton,
      TextView messageText, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached, and the layout_ attributes on the
   * file's root are not applied as layout parameters.
   */
  public static ScrollButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout parameters, and attaching is done by hand below.
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.scrollButtonLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollButtonBinding bind(View rootView) {
    // Every view is required; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = ViewIds.actionButtonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.messageTextId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a NestedScrollView throws
      // ClassCastException here even after all three children were found.
      return new ScrollButtonBinding((NestedScrollView) rootView, actionButton, messageText,
          titleText);
    }
    // This line is reached only through a break. getResourceName turns the failed int id into its
    // "package:type/entry" name for the message. If both messageText and titleText are absent, the
    // message names messageText, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
