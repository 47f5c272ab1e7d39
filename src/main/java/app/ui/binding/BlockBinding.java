/*
 * Inflates or wraps the block layout and looks up its checkbox, title, description and divider
 * once, so callers use typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which checks each required child in turn. bind throws an exception naming the first id it
 * cannot find.
 */
package app.ui.binding;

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

/** View binding for the layout block, with the views its callers read. */
public final class BlockBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot typed as ConstraintLayout, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  private BlockBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull TextView descriptionText, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent, so nothing is attached and the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static BlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand still lets the parent
    // build layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path, with id still holding the id being
    // searched. Reaching the return means all four views exist.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BlockBinding((ConstraintLayout) rootView, checkBox, descriptionText, divider, titleText);
    }
    // The message names the missing view by its full resource name. Because a NullPointerException
    // is thrown here, no binding is ever built with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
