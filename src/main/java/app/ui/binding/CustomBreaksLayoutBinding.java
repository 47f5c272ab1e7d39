/*
 * Binds the custom_breaks_layout layout: an add button, two text views, a RecyclerView and two
 * line views under a ConstraintLayout root. The binding only wraps views and sets no adapter,
 * layout manager or listener, so callers configure rcvCustomBreaks and btnAddBreak after bind
 * returns. inflate and bind follow the same sequence as the rest of this package: inflate without
 * attaching, optionally add the root to the parent, then bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout custom_breaks_layout, with the views its callers read. */
public final class CustomBreaksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBreak;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView rcvCustomBreaks;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  private CustomBreaksLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddBreak, @NonNull TextView headerText, @NonNull RecyclerView rcvCustomBreaks, @NonNull TextView textTitle, @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btnAddBreak = btnAddBreak;
    this.headerText = headerText;
    this.rcvCustomBreaks = rcvCustomBreaks;
    this.textTitle = textTitle;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBreaksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBreaksLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.custom_breaks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBreaksLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; with the first five present and viewLine3 missing, id is
    // R.id.viewLine3 at the break and the message names it.
    missingId: {
      id = R.id.btnAddBreak;
      AppCompatButton btnAddBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBreak == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.rcvCustomBreaks;
      // A view under this ID that is not a RecyclerView throws ClassCastException at this
      // assignment rather than the missing-ID NullPointerException.
      RecyclerView rcvCustomBreaks = ViewBindings.findChildViewById(rootView, id);
      if (rcvCustomBreaks == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CustomBreaksLayoutBinding((ConstraintLayout) rootView, btnAddBreak, headerText, rcvCustomBreaks, textTitle, viewLine2, viewLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
