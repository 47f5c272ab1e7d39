/*
 * Binds the divider layout: a button and two text views under a ConstraintLayout root. Each child
 * is stored twice, under its layout ID name and under a shorter alias that the constructor fills
 * from the same argument. Both names therefore always refer to one view instance. Creation goes
 * inflate, then bind, then the private constructor, and bind throws a NullPointerException naming
 * the first child not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout divider, with the views its callers read. */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addJobCodesButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /** The same views under the names the job codes page reads. */
  public final TextView title;
  public final TextView description;
  public final AppCompatButton button;

  /**
   * The aliases are assigned from the same parameters rather than looked up separately, and all
   * fields are final, so the two names can never point at different views.
   */
  private DividerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addJobCodesButton, @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addJobCodesButton = addJobCodesButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.title = titleText;
    this.description = descriptionText;
    this.button = addJobCodesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run addJobCodesButton, descriptionText, titleText; if only titleText is missing, the
    // first two finds are discarded and the message names titleText.
    missingId: {
      id = R.id.addJobCodesButton;
      AppCompatButton addJobCodesButton = ViewBindings.findChildViewById(rootView, id);
      if (addJobCodesButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DividerBinding((ConstraintLayout) rootView, addJobCodesButton, descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
