/*
 * Wraps the break_details layout, whose root is a LinearLayout, and holds typed references to its
 * text input, the break time and type views and two separators. Callers either inflate the layout,
 * optionally adding it to a parent, or hand an existing view to bind. Both paths end in bind,
 * which looks up every required child in a fixed order and fails with the name of the first one
 * absent. The same EditText is exposed twice, as textInput and breakName.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.BreakTimeView;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.BreakTypeView;

public final class BreakDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final EditText breakName;

  @NonNull
  public final BreakTimeView timeView;

  @NonNull
  public final BreakTypeView typeView;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  private BreakDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText textInput,
      @NonNull BreakTimeView timeView, @NonNull BreakTypeView typeView,
      @NonNull View firstSeparator, @NonNull View secondSeparator) {
    this.rootView = rootView;
    this.textInput = textInput;
    // breakName gets no lookup of its own: it is the same object as textInput, so text or
    // listeners set through one are seen through the other.
    this.breakName = textInput;
    this.timeView = timeView;
    this.typeView = typeView;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BreakDetailsBinding inflate(LayoutInflater inflater) {
    // One-argument form: it passes no parent and false, so the root comes back detached and the
    // addView branch is not taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns parent rather than the layout
    // root, and bind needs the root. The parent still supplies layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(LayoutRes.break_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakDetailsBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.breakTextInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = ResourceIds.breakTimeView;
      BreakTimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ResourceIds.breakTypeView;
      BreakTypeView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = ResourceIds.breakFirstSeparator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = ResourceIds.breakSecondSeparator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      return new BreakDetailsBinding((LinearLayout) rootView, textInput, timeView, typeView,
          firstSeparator, secondSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
