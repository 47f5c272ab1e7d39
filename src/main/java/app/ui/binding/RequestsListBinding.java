/*
 * Binds a screen with two request lists, each grouped with a container, an empty-state view and a
 * RecyclerView, plus a header text and a footer text. bind finds the eight children in a fixed
 * order and throws for the first missing id. inflate creates the layout, optionally attaches it
 * and then binds it. The getters return the same views under the names their callers use: the
 * contentLayout group is returned as the past time-off requests and the secondaryLayout group as
 * the upcoming ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.widgets.genericviews.RequestsListEmptyView;

public final class RequestsListBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final RequestsListEmptyView emptyView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final ConstraintLayout secondaryLayout;
    public final RequestsListEmptyView secondEmptyView;
    public final RecyclerView secondRecyclerView;
    public final TextView footerText;

    private RequestsListBinding(ConstraintLayout root, ConstraintLayout contentLayout, RequestsListEmptyView emptyView, RecyclerView recyclerView, TextView titleText, ConstraintLayout secondaryLayout, RequestsListEmptyView secondEmptyView, RecyclerView secondRecyclerView, TextView footerText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.secondaryLayout = secondaryLayout;
        this.secondEmptyView = secondEmptyView;
        this.secondRecyclerView = secondRecyclerView;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same object as secondRecyclerView; the getters hold no state of their own, so a view changed
     * through one name is changed for every name.
     */
    public RecyclerView getSecondaryList() {
        return secondRecyclerView;
    }

    public RecyclerView getRequestsList() {
        return recyclerView;
    }

    /**
     * footerText under another name; getHeaderText likewise returns titleText.
     */
    public TextView getSecondaryText() {
        return footerText;
    }

    public TextView getHeaderText() {
        return titleText;
    }

    /**
     * The upcoming group pairs secondaryLayout with secondEmptyView, while the past group pairs
     * contentLayout with emptyView; changing one getter without its partner would mix the two
     * groups for callers.
     */
    public ConstraintLayout getUpcomingTimeOffRequestsContainer() {
        return secondaryLayout;
    }

    public ConstraintLayout getPastTimeOffRequestsContainer() {
        return contentLayout;
    }

    public RequestsListEmptyView getUpcomingTimeOffRequestsEmptyView() {
        return secondEmptyView;
    }

    public RequestsListEmptyView getPastTimeOffRequestsEmptyView() {
        return emptyView;
    }

    public static RequestsListBinding bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.requestsListContent;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        id = ResourceIds.requestsListEmpty;
        RequestsListEmptyView emptyView = ViewBindings.findChildViewById(view, id);
        if (emptyView == null) break missing;
        id = ResourceIds.requestsListRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missing;
        id = ResourceIds.requestsListTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.requestsListSecondary;
        ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(view, id);
        if (secondaryLayout == null) break missing;
        id = ResourceIds.requestsListSecondEmpty;
        RequestsListEmptyView secondEmptyView = ViewBindings.findChildViewById(view, id);
        if (secondEmptyView == null) break missing;
        id = ResourceIds.requestsListSecondRecycler;
        RecyclerView secondRecyclerView = ViewBindings.findChildViewById(view, id);
        if (secondRecyclerView == null) break missing;
        id = ResourceIds.requestsListFooter;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) break missing;
        // All eight children are non-null at this point, so every getter returns a non-null view.
        return new RequestsListBinding((ConstraintLayout) view, contentLayout, emptyView, recyclerView, titleText, secondaryLayout, secondEmptyView, secondRecyclerView, footerText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RequestsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RequestsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does it only on request, and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.requestsList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
