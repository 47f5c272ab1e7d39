/*
 * Binds a LinearLayout holding a RecyclerView and a TimeCardOverviewView. bind looks up the list
 * first and the overview second, throwing a NullPointerException naming whichever id is missing,
 * then casts the root. inflate creates the layout, optionally adds it to a parent, and passes it
 * to bind.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.TimeCardOverviewView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TimeCardListBinding2 {
    private final LinearLayout rootView;
    public final TimeCardOverviewView overviewView;
    public final RecyclerView itemList;

    private TimeCardListBinding2(
            LinearLayout rootView,
            RecyclerView itemList,
            TimeCardOverviewView overviewView
    ) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.overviewView = overviewView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeCardListBinding2 bind(View rootView) {
        int viewId = ResourceIds.timeCardList;
        // Unchecked cast: a view under this id that is not a RecyclerView throws
        // ClassCastException before the null check.
        RecyclerView itemList = (RecyclerView) findChildViewById(rootView, viewId);
        if (itemList == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.timeCardOverview;
        // Cast to the custom TimeCardOverviewView type, so the layout must declare that exact
        // class or a subclass under this id.
        TimeCardOverviewView overviewView = (TimeCardOverviewView) findChildViewById(rootView, viewId);
        if (overviewView == null) {
            throw missingView(rootView, viewId);
        }

        // The constructor takes itemList before overviewView, the reverse of the field declaration
        // order.
        return new TimeCardListBinding2((LinearLayout) rootView, itemList, overviewView);
    }

    public static TimeCardListBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static TimeCardListBinding2 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root is returned and bound; parent only
        // shapes the layout params.
        View view = layoutInflater.inflate(tech.branozo.atto.R.layout.time_card_overview_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
