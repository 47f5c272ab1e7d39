/*
 * Binds the break_rule_row layout to its label and value texts, looking each up once so callers
 * read typed fields. The inflate overloads inflate the row and call bind, which throws on the
 * first missing id.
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

/** View binding for the layout break_rule_row, with the views its callers read. */
public final class BreakRuleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  private BreakRuleRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textLabel, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakRuleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row with no parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakRuleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params. parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.break_rule_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakRuleRowBinding bind(@NonNull View rootView) {
    int id;
    // textLabel is checked before textValue, so if both are missing the message names textLabel.
    missingId: {
      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root cast requires the row's layout to have a ConstraintLayout at its top.
      return new BreakRuleRowBinding((ConstraintLayout) rootView, textLabel, textValue);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
