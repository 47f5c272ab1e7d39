/*
 * Binds the recycler_progress layout, a RecyclerView and a ProgressBar under a ConstraintLayout,
 * into a holder. bind requires both views and throws, naming the first one absent. The constructor
 * also fills membersList on its own with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerProgressBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView list;

    /**
     * Required by bind; the caller decides when to show or hide it.
     */
    public final ProgressBar progressBar;

    // Views read by the callers under these names.
    public final androidx.recyclerview.widget.RecyclerView membersList;

  /**
   * The list and the progress bar come checked from bind, but membersList is resolved here from
   * the root.
   */
  private RecyclerProgressBinding(
            ConstraintLayout rootView,
            RecyclerView list,
            ProgressBar progressBar) {
        // findViewById returns null when the root has no child with that R.id, and nothing here
        // checks the result, so membersList can be null even after bind succeeds.
        this.membersList = rootView.findViewById(tech.branozo.atto.R.id.membersList);
        this.rootView = rootView;
        this.list = list;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerProgressBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; a true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(LayoutRes.recycler_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The list is checked before the progress bar, so if both are absent the message names
     * progress_list.
     */
    public static RecyclerProgressBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.progress_list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout fails only after
            // both children were found.
            return new RecyclerProgressBinding((ConstraintLayout) rootView, list, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
