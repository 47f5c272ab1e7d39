/*
 * Binds the ConstraintLayout built from LayoutRes.custom_shimmer_layout_loader. It holds a
 * ShimmerFrameLayout, an included divider layout wrapped in a DividerBinding, and two
 * RecyclerViews. bind finds these in order and throws NullPointerException naming the first
 * missing id. The constructor then fills several extra public fields that alias the same four
 * objects under the names other screens read. Any change made through one name, such as setting an
 * adapter or stopping the shimmer, is therefore seen through all of its aliases.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView bookmarksRecyclerView;

    public final ShimmerFrameLayout customShimmerLayoutLoader;

    public final RecyclerView historyRecyclerView;

    /**
     * Holds the DividerBinding built from the included view under ResourceIds.recentSearchLabel,
     * not the raw view.
     */
    public final DividerBinding recentSearchLabel;

    /** The same views under the names the job codes page reads. */
    public final ShimmerFrameLayout jobCodesShimmerLayout;
    /**
     * Same object as recentSearchLabel.
     */
    public final DividerBinding headerBlock;
    /**
     * Same RecyclerView as bookmarksRecyclerView.
     */
    public final RecyclerView rcvJobCodes;
    /**
     * Same RecyclerView as historyRecyclerView.
     */
    public final RecyclerView secondaryList;
    /** Names other callers read for views above. */
    public final ShimmerFrameLayout workHoursShimmerLayout;
    /**
     * Same RecyclerView as bookmarksRecyclerView and rcvJobCodes.
     */
    public final RecyclerView rcvWorkHours;
    /**
     * Same RecyclerView as historyRecyclerView and secondaryList.
     */
    public final RecyclerView listPrimary;

    /**
     * Each of the four child views ends up in up to three fields. For example,
     * customShimmerLayoutLoader also becomes jobCodesShimmerLayout and workHoursShimmerLayout.
     */
    private ShimmerListBinding(ConstraintLayout rootView, ShimmerFrameLayout customShimmerLayoutLoader, DividerBinding recentSearchLabel, RecyclerView bookmarksRecyclerView, RecyclerView historyRecyclerView) {
        this.rootView = rootView;
        this.customShimmerLayoutLoader = customShimmerLayoutLoader;
        this.recentSearchLabel = recentSearchLabel;
        this.bookmarksRecyclerView = bookmarksRecyclerView;
        this.historyRecyclerView = historyRecyclerView;
        this.jobCodesShimmerLayout = customShimmerLayoutLoader;
        this.headerBlock = recentSearchLabel;
        this.rcvJobCodes = bookmarksRecyclerView;
        this.secondaryList = historyRecyclerView;
        this.workHoursShimmerLayout = customShimmerLayoutLoader;
        this.rcvWorkHours = bookmarksRecyclerView;
        this.listPrimary = historyRecyclerView;
    }

    /**
     * The order is shimmer layout, divider include, then the bookmarks list and the history list.
     * The id variable tracks the current step for the error message; if the history list is
     * missing, the message names historyRecyclerView.
     */
    public static ShimmerListBinding bind(View view) {
        int id = ResourceIds.customShimmerLayoutLoader;
        ShimmerFrameLayout customShimmerLayoutLoader = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
        if (customShimmerLayoutLoader != null) {
            id = ResourceIds.recentSearchLabel;
            View recentSearchLabelView = ViewBindings.findChildViewById(view, id);
            if (recentSearchLabelView != null) {
                // The included divider is bound as soon as its root is found, so any exception
                // from DividerBinding.bind propagates before the RecyclerViews are looked up.
                DividerBinding recentSearchLabel = DividerBinding.bind(recentSearchLabelView);
                id = ResourceIds.bookmarksRecyclerView;
                RecyclerView bookmarksRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if (bookmarksRecyclerView != null) {
                    id = ResourceIds.historyRecyclerView;
                    RecyclerView historyRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if (historyRecyclerView != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here,
                        // after all children were found.
                        return new ShimmerListBinding((ConstraintLayout)view, customShimmerLayoutLoader, recentSearchLabel, bookmarksRecyclerView, historyRecyclerView);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ShimmerListBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the loader root; the parent is used through addView
        // only when attachToParent is true.
        View view = inflater.inflate(LayoutRes.custom_shimmer_layout_loader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
