/*
 * Holds typed references to the views of the action-buttons layout: a LinearLayout root with two
 * buttons, two rows, a label, an icon and a subtitle. The inflate overloads build the view tree
 * from LayoutRes.actionButtons and pass it to bind. bind looks up each child by id in a fixed
 * order, then either returns a binding holding all seven or throws, naming the first id it did not
 * find. Callers read the public fields or the add/edit accessors that alias two of them, and
 * getRoot gives the view to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionButtonsBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the very view handed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout root;

  public final AppCompatButton primaryButton;

  public final ConstraintLayout firstRow;

  public final ImageButton iconButton;

  public final ConstraintLayout secondRow;

  public final TextView label;

  public final ImageView icon;

  public final TextView subtitle;

  private ActionButtonsBinding(LinearLayout root, AppCompatButton primaryButton,
      ConstraintLayout firstRow, ImageButton iconButton, ConstraintLayout secondRow,
      TextView label, ImageView icon, TextView subtitle) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.firstRow = firstRow;
    this.iconButton = iconButton;
    this.secondRow = secondRow;
    this.label = label;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  /** The add and edit buttons under the names the note row (ReportsNoteView) reads. */
  public AppCompatButton getAddButton() {
    return primaryButton;
  }

  /**
   * iconButton is final, so this always returns the same object as that field and the two names
   * never diverge.
   */
  public ImageButton getEditButton() {
    return iconButton;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ActionButtonsBinding bind(View rootView) {
    // Holds the id being looked up, so that after a break the code below the block can name
    // exactly which child was absent.
    int id;
    // Every child view is required; the first one not found is reported by its resource name.
    missingId: {
      id = ResourceIds.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.firstRow;
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ResourceIds.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ResourceIds.secondRow;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = ResourceIds.actionLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.actionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.actionSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root itself to be a
      // LinearLayout; any other type throws ClassCastException here instead of the missing-view
      // error.
      return new ActionButtonsBinding((LinearLayout) rootView, primaryButton, firstRow, iconButton, secondRow, label, icon, subtitle);
    }
    // Only reached through a break, so id holds the lookup that returned null. For example, if
    // firstRow is absent, the checks for iconButton and later views never run and id still equals
    // ResourceIds.firstRow.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  public static ActionButtonsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes.actionButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
