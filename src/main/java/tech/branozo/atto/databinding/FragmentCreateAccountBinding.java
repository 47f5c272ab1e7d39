/*
 * Binds fragment_create_account to nineteen typed views: buttons, the edit texts fullNameEditText,
 * passwordEditText, confirmPasswordEditText, inputOne and inputFour, two check boxes, texts, an
 * icon, a progress bar and a phone number container. inflate builds the tree and hands it to bind,
 * which looks up every view by id under the root in alphabetical order of the field names. Any
 * absent view stops the lookup at once and raises a NullPointerException naming it, so every field
 * of an existing binding is set.
 */
package tech.branozo.atto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout fragment_create_account, with the views its callers read. */
public final class FragmentCreateAccountBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatEditText confirmPasswordEditText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final AppCompatEditText fullNameEditText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatEditText inputFour;

  @NonNull
  public final AppCompatEditText inputOne;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final AppCompatButton navigationBackButton;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final LinearLayout phoneNumberContainer;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  /**
   * Takes the root plus the nineteen views in the same alphabetical order in which bind looks them
   * up. It is private, so only bind can call it, after its null checks.
   */
  private FragmentCreateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton backButton, @NonNull TextView bodyText, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatButton closeButton, @NonNull AppCompatEditText confirmPasswordEditText, @NonNull TextView extraText, @NonNull AppCompatEditText fullNameEditText, @NonNull AppCompatImageView iconImage, @NonNull AppCompatEditText inputFour, @NonNull AppCompatEditText inputOne, @NonNull ProgressBar loadingIndicator, @NonNull AppCompatButton navigationBackButton, @NonNull AppCompatEditText passwordEditText, @NonNull LinearLayout phoneNumberContainer, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton submitButton, @NonNull TextView subtitleText, @NonNull AppCompatCheckBox termsCheckBox) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bodyText = bodyText;
    this.checkBox = checkBox;
    this.closeButton = closeButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.extraText = extraText;
    this.fullNameEditText = fullNameEditText;
    this.iconImage = iconImage;
    this.inputFour = inputFour;
    this.inputOne = inputOne;
    this.loadingIndicator = loadingIndicator;
    this.navigationBackButton = navigationBackButton;
    this.passwordEditText = passwordEditText;
    this.phoneNumberContainer = phoneNumberContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.termsCheckBox = termsCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of the parent. parent only lends
    // layout parameters, and attachToParent true adds the root afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed. With
    // nineteen lookups in a row, only the first absent view in this order is reported; if inputOne
    // and termsCheckBox are both absent, the message names inputOne.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The assignment casts the found view to AppCompatCheckBox. A view of another type under
      // this id fails with ClassCastException, not with the missing-view message.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      AppCompatEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.fullNameEditText;
      AppCompatEditText fullNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // inputFour is looked up before inputOne only because the lookups follow the alphabetical
      // order of the field names.
      id = R.id.inputFour;
      AppCompatEditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.inputOne;
      AppCompatEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      // The cast target is ProgressBar, so any ProgressBar or subclass under this id is accepted.
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.navigationBackButton;
      AppCompatButton navigationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationBackButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      // The container is bound as a LinearLayout; a different layout class under this id throws
      // ClassCastException at this assignment.
      LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // termsCheckBox is the last lookup. Reaching the return below means all nineteen views were
      // found.
      id = R.id.termsCheckBox;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root class fails here
      // with ClassCastException.
      return new FragmentCreateAccountBinding((ConstraintLayout) rootView, backButton, bodyText, checkBox, closeButton, confirmPasswordEditText, extraText, fullNameEditText, iconImage, inputFour, inputOne, loadingIndicator, navigationBackButton, passwordEditText, phoneNumberContainer, primaryButton, secondaryButton, submitButton, subtitleText, termsCheckBox);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
