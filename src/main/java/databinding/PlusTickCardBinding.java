/*
 * Binds plus_tick_card, a ConstraintLayout root holding a check box and a title text. The inflate
 * overloads end in bind, which finds both views among the root's descendants and throws naming
 * whichever is absent first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout plus_tick_card, with the views its callers read. */
public final class PlusTickCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatCheckBox, so callers read and set its checked state directly through this field.
   */
  @NonNull
  public final AppCompatCheckBox tickView;

  @NonNull
  public final TextView titleText;

  private PlusTickCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox tickView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tickView = tickView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusTickCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusTickCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a given parent set the
    // root's layout parameters; addView attaches afterwards.
    View root = inflater.inflate(R.layout.plus_tick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusTickCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tickView is looked up before titleText, so if both are absent the message names tickView.
      id = R.id.tickView;
      AppCompatCheckBox tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PlusTickCardBinding((ConstraintLayout) rootView, tickView, titleText);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
