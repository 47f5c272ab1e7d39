/*
 * Holds the start and end pairs of an inflated valro_mex_location_buttons layout, so callers reach
 * them through fields. Each pair has an editable location field and a time container with its text
 * view. Both inflate methods inflate the layout unattached, attach it to the parent only when
 * asked, and pass the root to bind. bind finds all six children by id and either builds the
 * binding or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout valro_mex_location_buttons, with the views its callers read. */
public final class ValroMexLocationButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText endLocationText;

  @NonNull
  public final LinearLayout endTimeContainer;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final AppCompatEditText startLocationText;

  @NonNull
  public final LinearLayout startTimeContainer;

  @NonNull
  public final TextView startTimeText;

  private ValroMexLocationButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText endLocationText, @NonNull LinearLayout endTimeContainer, @NonNull TextView endTimeText, @NonNull AppCompatEditText startLocationText, @NonNull LinearLayout startTimeContainer, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.endLocationText = endLocationText;
    this.endTimeContainer = endTimeContainer;
    this.endTimeText = endTimeText;
    this.startLocationText = startLocationText;
    this.startTimeContainer = startTimeContainer;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValroMexLocationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValroMexLocationButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching, and addView below does so only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.valro_mex_location_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValroMexLocationButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run alphabetically, so every end view is checked before any start view. For
    // example, if both startTimeText and endTimeText are missing, the message names endTimeText
    // and startTimeText is never looked up.
    missingId: {
      id = R.id.endLocationText;
      // Both location fields must be AppCompatEditText, or the assignment's cast throws
      // ClassCastException instead of reaching the missing-view message.
      AppCompatEditText endLocationText = ViewBindings.findChildViewById(rootView, id);
      if (endLocationText == null) {
        break missingId;
      }

      id = R.id.endTimeContainer;
      // The two time containers must be LinearLayouts, and their text views are bound as separate
      // fields rather than found through the container.
      LinearLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.startLocationText;
      AppCompatEditText startLocationText = ViewBindings.findChildViewById(rootView, id);
      if (startLocationText == null) {
        break missingId;
      }

      id = R.id.startTimeContainer;
      LinearLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws after all six lookups have
      // succeeded.
      return new ValroMexLocationButtonsBinding((ConstraintLayout) rootView, endLocationText, endTimeContainer, endTimeText, startLocationText, startTimeContainer, startTimeText);
    }
    // getResourceName returns package:id/entry, so the message ends in, for example,
    // id/startTimeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
