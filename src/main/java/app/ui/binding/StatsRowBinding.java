/*
 * Wraps an inflated stats_row view tree, holding its three labels and the root LinearLayout. The
 * inflate overloads create the view and call bind, which looks up the labels in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import resources.R;

public final class StatsRowBinding {
  private final LinearLayout rootView;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final LinearLayout innerLayout;

  public final TextView thirdLabel;

  private StatsRowBinding(LinearLayout rootView, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel,
      LinearLayout innerLayout) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.innerLayout = innerLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatsRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatsRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false limits parent to supplying layout parameters; the view is attached only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.stats_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatsRowBinding bind(View rootView) {
    int id;
    missingId: {
      // Because each lookup stores its id first, a break leaves id set to the missing label. If
      // firstLabel resolves but secondLabel does not, the message names secondLabel.
      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // innerLayout is the root itself rather than a looked-up child, so it and getRoot() return
      // the same LinearLayout.
      LinearLayout innerLayout = (LinearLayout) rootView;

      // The constructor takes thirdLabel before innerLayout.
      return new StatsRowBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel,
          innerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
