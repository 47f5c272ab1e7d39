/*
 * Holds a button, five text views and three LinearLayout groups from an inflated shimmer_loading
 * layout, so callers reach them through fields. Both inflate methods inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind. bind looks each
 * id up in turn and either builds the binding from all nine views or throws naming the first one
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout shimmer_loading, with the views its callers read. */
public final class ShimmerLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final LinearLayout headerLoadingView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  private ShimmerLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button, @NonNull TextView dateView, @NonNull TextView detailView, @NonNull TextView footerView, @NonNull LinearLayout headerLoadingView, @NonNull LinearLayout headerView, @NonNull LinearLayout loadingView, @NonNull TextView subtitleView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.button = button;
    this.dateView = dateView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.headerLoadingView = headerLoadingView;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parameters to apply to, so they are
    // dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent supply layout parameters while
    // attaching stays the caller's choice.
    View root = inflater.inflate(R.layout.shimmer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id, and the first failure breaks out with id still
    // set. For example, if both dateView and timeView are missing, only dateView is named, because
    // timeView is never looked up.
    missingId: {
      id = R.id.button;
      // findChildViewById's result type comes from this assignment. A view with this id that is
      // not an AppCompatButton therefore fails here with ClassCastException instead of returning
      // null.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerLoadingView;
      // Both header groups and loadingView must be LinearLayouts, or the assignment's cast throws.
      LinearLayout headerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (headerLoadingView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails at this cast after all nine
      // lookups have succeeded.
      return new ShimmerLoadingBinding((ConstraintLayout) rootView, button, dateView, detailView, footerView, headerLoadingView, headerView, loadingView, subtitleView, timeView);
    }
    // getResourceName gives a name of the form package:id/entry, so the message ends in something
    // like id/timeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
