/*
 * Wraps the inflated footer_binding2 layout and exposes its two text views, the timezone label and
 * value, as fields. Both inflate overloads end in bind, which looks each view up below the root
 * and either builds the binding or throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout footer_binding2, with the views its callers read. */
public final class FooterBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timezoneLabel;

  @NonNull
  public final TextView timezoneValue;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FooterBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView timezoneLabel, @NonNull TextView timezoneValue) {
    this.rootView = rootView;
    this.timezoneLabel = timezoneLabel;
    this.timezoneValue = timezoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timezoneLabel;
      TextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      id = R.id.timezoneValue;
      TextView timezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timezoneValue == null) {
        break missingId;
      }

      return new FooterBinding2((ConstraintLayout) rootView, timezoneLabel, timezoneValue);
    }
    // id still holds the lookup that failed, e.g. timezoneValue when the label was found but the
    // value was not, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
