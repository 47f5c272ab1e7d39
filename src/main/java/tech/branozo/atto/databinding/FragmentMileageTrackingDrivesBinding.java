/*
 * Binds fragment_mileage_tracking_drives to its action button, the drivesList RecyclerView and two
 * text views, ongoingDrive and subtitleText. inflate creates the tree and passes it to bind, which
 * finds the four views by id under the root. bind either returns a binding holding all of them or
 * throws a NullPointerException naming the first missing id.
 */
package tech.branozo.atto.databinding;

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

/** View binding for the layout fragment_mileage_tracking_drives, with the views its callers read. */
public final class FragmentMileageTrackingDrivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView drivesList;

  @NonNull
  public final TextView ongoingDrive;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private; bind is the only caller, after every argument has passed its null check.
   */
  private FragmentMileageTrackingDrivesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton, @NonNull RecyclerView drivesList, @NonNull TextView ongoingDrive, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.drivesList = drivesList;
    this.ongoingDrive = ongoingDrive;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMileageTrackingDrivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMileageTrackingDrivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the result as the layout root rather than the parent, which only supplies layout
    // parameters. With attachToParent true the root is added by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_mileage_tracking_drives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMileageTrackingDrivesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's id. For example, a layout without ongoingDrive stops there and never looks up
    // subtitleText.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.drivesList;
      RecyclerView drivesList = ViewBindings.findChildViewById(rootView, id);
      if (drivesList == null) {
        break missingId;
      }

      id = R.id.ongoingDrive;
      TextView ongoingDrive = ViewBindings.findChildViewById(rootView, id);
      if (ongoingDrive == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root class.
      return new FragmentMileageTrackingDrivesBinding((ConstraintLayout) rootView, actionButton, drivesList, ongoingDrive, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
