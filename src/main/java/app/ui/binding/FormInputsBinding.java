/*
 * Binds the form_inputs layout: two label texts, a notes field, and a parking fee group and a
 * tolls group, each made of a linear layout, a caption text and an edit text. Callers inflate
 * through either overload or hand an existing root to bind. bind resolves all nine views in a
 * fixed order and builds the binding only when every one exists; otherwise it throws, naming the
 * first missing one. The fields are final, so a binding always refers to the views of the one root
 * it was built from.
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

/** View binding for the layout form_inputs, with the views its callers read. */
public final class FormInputsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOneText;

  @NonNull
  public final TextView labelTwoText;

  @NonNull
  public final AppCompatEditText notesEditText;

  @NonNull
  public final AppCompatEditText parkingFeeEditText;

  @NonNull
  public final LinearLayout parkingFeeLayout;

  @NonNull
  public final TextView parkingFeeTxt;

  @NonNull
  public final AppCompatEditText tollsEditText;

  @NonNull
  public final LinearLayout tollsLayout;

  @NonNull
  public final TextView tollsTxt;

  /**
   * The private constructor only stores references; the null checks and the root type check happen
   * in bind before it is called.
   */
  private FormInputsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelOneText, @NonNull TextView labelTwoText, @NonNull AppCompatEditText notesEditText, @NonNull AppCompatEditText parkingFeeEditText, @NonNull LinearLayout parkingFeeLayout, @NonNull TextView parkingFeeTxt, @NonNull AppCompatEditText tollsEditText, @NonNull LinearLayout tollsLayout, @NonNull TextView tollsTxt) {
    this.rootView = rootView;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.notesEditText = notesEditText;
    this.parkingFeeEditText = parkingFeeEditText;
    this.parkingFeeLayout = parkingFeeLayout;
    this.parkingFeeTxt = parkingFeeTxt;
    this.tollsEditText = tollsEditText;
    this.tollsLayout = tollsLayout;
    this.tollsTxt = tollsTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout parameters because attachToRoot is false. With
    // attachToParent true the root is added by addView, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.form_inputs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and
    // reaches the error message.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name, so with several views missing the message
      // names the first in this order, e.g. parkingFeeEditText before tollsEditText.
      id = R.id.labelOneText;
      TextView labelOneText = ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = R.id.labelTwoText;
      TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      AppCompatEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.parkingFeeEditText;
      AppCompatEditText parkingFeeEditText = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeEditText == null) {
        break missingId;
      }

      id = R.id.parkingFeeLayout;
      LinearLayout parkingFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeLayout == null) {
        break missingId;
      }

      id = R.id.parkingFeeTxt;
      TextView parkingFeeTxt = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeTxt == null) {
        break missingId;
      }

      id = R.id.tollsEditText;
      AppCompatEditText tollsEditText = ViewBindings.findChildViewById(rootView, id);
      if (tollsEditText == null) {
        break missingId;
      }

      id = R.id.tollsLayout;
      LinearLayout tollsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tollsLayout == null) {
        break missingId;
      }

      id = R.id.tollsTxt;
      TextView tollsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tollsTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even after all lookups have succeeded.
      return new FormInputsBinding((ConstraintLayout) rootView, labelOneText, labelTwoText, notesEditText, parkingFeeEditText, parkingFeeLayout, parkingFeeTxt, tollsEditText, tollsLayout, tollsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means some lookup returned null; getResourceName turns the numeric id
    // into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
