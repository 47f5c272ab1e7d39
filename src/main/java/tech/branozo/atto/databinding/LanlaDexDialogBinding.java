/*
 * Binds the lanla_dex_dialog layout to four custom views: a header, a location view, a details
 * view and a bottom action view, all held beside the root ConstraintLayout. inflate creates the
 * tree and passes it to bind, which looks each view up by id under the root. bind returns the
 * binding only if all four exist; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package tech.branozo.atto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogBottomActionView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogDetailsView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogHeaderView;
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views.DriveDialogLocationView;

/** View binding for the layout lanla_dex_dialog, with the views its callers read. */
public final class LanlaDexDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DriveDialogBottomActionView bottomActionView;

  @NonNull
  public final DriveDialogLocationView driveDialogLocationView;

  @NonNull
  public final DriveDialogHeaderView headerView;

  /**
   * The field is named lanlaDexView but its type is DriveDialogDetailsView, so the view under
   * R.id.lanlaDexView must be of that type.
   */
  @NonNull
  public final DriveDialogDetailsView lanlaDexView;

  private LanlaDexDialogBinding(@NonNull ConstraintLayout rootView, @NonNull DriveDialogBottomActionView bottomActionView, @NonNull DriveDialogLocationView driveDialogLocationView, @NonNull DriveDialogHeaderView headerView, @NonNull DriveDialogDetailsView lanlaDexView) {
    this.rootView = rootView;
    this.bottomActionView = bottomActionView;
    this.driveDialogLocationView = driveDialogLocationView;
    this.headerView = headerView;
    this.lanlaDexView = lanlaDexView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlaDexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlaDexDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the dialog layout's root; parent only lends layout
    // parameters. attachToParent true needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.lanla_dex_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlaDexDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name it. Lookups run bottomActionView,
    // driveDialogLocationView, headerView, lanlaDexView, and the first null ends the search.
    missingId: {
      id = R.id.bottomActionView;
      DriveDialogBottomActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      id = R.id.driveDialogLocationView;
      DriveDialogLocationView driveDialogLocationView = ViewBindings.findChildViewById(rootView, id);
      if (driveDialogLocationView == null) {
        break missingId;
      }

      id = R.id.headerView;
      DriveDialogHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.lanlaDexView;
      // Each assignment casts to its custom view class. A view of another type under one of these
      // ids fails with ClassCastException rather than the missing-view message.
      DriveDialogDetailsView lanlaDexView = ViewBindings.findChildViewById(rootView, id);
      if (lanlaDexView == null) {
        break missingId;
      }

      return new LanlaDexDialogBinding((ConstraintLayout) rootView, bottomActionView, driveDialogLocationView, headerView, lanlaDexView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
