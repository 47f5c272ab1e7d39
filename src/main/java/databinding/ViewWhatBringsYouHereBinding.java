/*
 * Holds typed references to the three required children of the view_what_brings_you_here layout: a
 * label, a RecyclerView and an error text. Callers get an instance from inflate, which inflates
 * the layout and passes the root to bind, or from bind on an existing view. bind resolves each
 * child by id in order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout view_what_brings_you_here, with the views its callers read. */
public final class ViewWhatBringsYouHereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView whatBringsYouHereLabel;

  @NonNull
  public final RecyclerView whatBringsYouHereRecyclerView;

  @NonNull
  public final TextView whatBringsYouHereRecyclerViewErrorText;

  private ViewWhatBringsYouHereBinding(@NonNull ConstraintLayout rootView, @NonNull TextView whatBringsYouHereLabel, @NonNull RecyclerView whatBringsYouHereRecyclerView, @NonNull TextView whatBringsYouHereRecyclerViewErrorText) {
    this.rootView = rootView;
    this.whatBringsYouHereLabel = whatBringsYouHereLabel;
    this.whatBringsYouHereRecyclerView = whatBringsYouHereRecyclerView;
    this.whatBringsYouHereRecyclerViewErrorText = whatBringsYouHereRecyclerViewErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatBringsYouHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatBringsYouHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_what_brings_you_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatBringsYouHereBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a break leaves the block it holds the id that failed.
    int id;
    missingId: {
      id = R.id.whatBringsYouHereLabel;
      TextView whatBringsYouHereLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatBringsYouHereLabel == null) {
        break missingId;
      }

      id = R.id.whatBringsYouHereRecyclerView;
      RecyclerView whatBringsYouHereRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (whatBringsYouHereRecyclerView == null) {
        break missingId;
      }

      id = R.id.whatBringsYouHereRecyclerViewErrorText;
      TextView whatBringsYouHereRecyclerViewErrorText = ViewBindings.findChildViewById(rootView, id);
      if (whatBringsYouHereRecyclerViewErrorText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ViewWhatBringsYouHereBinding((ConstraintLayout) rootView, whatBringsYouHereLabel, whatBringsYouHereRecyclerView, whatBringsYouHereRecyclerViewErrorText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
