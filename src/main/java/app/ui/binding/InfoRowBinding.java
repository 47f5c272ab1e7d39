/*
 * Binds the info_row layout: an arrow icon, a view bound as currentStatusAction and a title text
 * under a ConstraintLayout root. Either inflate overload ends in bind, which checks the three
 * views in order and throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout info_row, with the views its callers read. */
public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Plain View type, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View currentStatusAction;

  @NonNull
  public final TextView title;

  private InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIcon, @NonNull View currentStatusAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.currentStatusAction = currentStatusAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. With attachToParent true the root is
    // added by addView, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow icon is checked first, so a row missing both the icon and the title reports
      // arrowIcon.
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.currentStatusAction;
      View currentStatusAction = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast demands a ConstraintLayout root.
      return new InfoRowBinding((ConstraintLayout) rootView, arrowIcon, currentStatusAction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
