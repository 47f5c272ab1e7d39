/*
 * Inflates or binds the requests list layout, whose root is a ConstraintLayout, and holds its
 * eight required children. These are two RecyclerViews, two RequestsListEmptyView instances, two
 * ConstraintLayouts and two TextViews. Both inflate overloads hand the inflated root to bind,
 * which looks up each child in a fixed order and throws on the first that is absent. Only a fully
 * found set reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;
import tech.branozo.atto.ui.widgets.genericviews.RequestsListEmptyView;

public final class RequestsListBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RequestsListEmptyView errorView;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * Looked up under ViewIds.requestsTitleText, not an id named after this field.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView requestsList;

    @NonNull
    public final RecyclerView archiveList;

    @NonNull
    public final RequestsListEmptyView emptyView;

    /**
     * Every child type appears twice in this list, such as emptyView with errorView and
     * requestsList with archiveList. Swapping such a pair in bind compiles and silently exchanges
     * the two views.
     */
    private RequestsListBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loadingLayout,
            @NonNull RequestsListEmptyView emptyView, @NonNull RecyclerView requestsList,
            @NonNull TextView titleText, @NonNull ConstraintLayout toolbarLayout, @NonNull RequestsListEmptyView errorView,
            @NonNull RecyclerView archiveList, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.emptyView = emptyView;
        this.requestsList = requestsList;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.errorView = errorView;
        this.archiveList = archiveList;
        this.footerText = footerText;
    }

    /**
     * The root is reachable only through this accessor; no public field holds it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RequestsListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestsListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. The manual addView requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.requests_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestsListBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // A failed lookup breaks out with id still naming the missing view, skipping the
        // constructor call at the block's end.
        missingId: {
            id = ViewIds.loadingLayout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = ViewIds.emptyView;
            // The generic result is cast on assignment. A view of another class under this id
            // throws ClassCastException instead of breaking out.
            RequestsListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds.requestsList;
            RecyclerView requestsList = ViewBindings.findChildViewById(rootView, id);
            if (requestsList == null) {
                break missingId;
            }

            id = ViewIds.requestsTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = ViewIds.errorView;
            RequestsListEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = ViewIds.archiveList;
            RecyclerView archiveList = ViewBindings.findChildViewById(rootView, id);
            if (archiveList == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new RequestsListBinding2((ConstraintLayout) rootView, loadingLayout, emptyView, requestsList,
                    titleText, toolbarLayout, errorView, archiveList, footerText);
        }
        // Example: if the seven views before it are found but footerText is not, id equals
        // ViewIds.footerText at this point. The exception message then ends with that resource's
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
