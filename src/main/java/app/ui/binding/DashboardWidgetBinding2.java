/*
 * Gives typed access to a dashboard widget layout with a ConstraintLayout root. The layout holds
 * an error view, an included grid wrapped in ShimmerGridBinding, a RecyclerView and an empty-state
 * text. inflate builds the tree from LayoutRes.dashboard_widget and passes it to bind. bind throws
 * a NullPointerException on the first absent ID and casts the root once all lookups succeed.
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

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorView;

public final class DashboardWidgetBinding2 {

    private final ConstraintLayout rootLayout;

    public final DashboardWidgetErrorView errorView;
    public final ShimmerGridBinding contentBinding;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private DashboardWidgetBinding2(ConstraintLayout rootLayout, DashboardWidgetErrorView errorView, ShimmerGridBinding contentBinding, RecyclerView recyclerView, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /** The name the requests widget reads. */
    public RecyclerView getRequestsRecyclerView() { return recyclerView; }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DashboardWidgetBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params. Attachment happens in
        // the next step when requested, and that step needs a non-null parent.
        View root = inflater.inflate(LayoutRes.dashboard_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardWidgetBinding2 bind(@NonNull View rootView) {
        // The generic lookup result is assigned to a custom view class, so Java inserts a cast
        // here. A view of another class under error_view therefore fails with ClassCastException
        // rather than the NullPointerException below.
        DashboardWidgetErrorView errorView = ViewBindings.findChildViewById(rootView, ResourceIds.error_view);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.error_view)));
        }
        View contentBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.content_include);
        if (contentBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.content_include)));
        }
        // The include's root is handed to ShimmerGridBinding.bind, which resolves the include's
        // own children.
        ShimmerGridBinding contentBinding = ShimmerGridBinding.bind(contentBindingView);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ResourceIds.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.recycler_view)));
        }
        TextView emptyText = ViewBindings.findChildViewById(rootView, ResourceIds.empty_text);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.empty_text)));
        }
        // The root is cast last, so a root of the wrong type surfaces only after all four lookups
        // succeed.
        return new DashboardWidgetBinding2((ConstraintLayout) rootView, errorView, contentBinding, recyclerView, emptyText);
    }
}
