/*
 * Gives typed access to two error views, a big one and a small one, that sit under a FrameLayout
 * root. bind finds both by id, big first, and throws a NullPointerException naming the first id
 * that is absent. inflate builds the tree from the layout resource, adds the root to the parent
 * only when asked, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetBigErrorView;
import tech.branozo.atto.ui.dashboard.presentation.views.error.DashboardWidgetErrorSmallView;

@SuppressWarnings("unused")
public final class DashboardErrorBinding {
    @NonNull
    private final FrameLayout rootView;

    private DashboardErrorBinding(@NonNull FrameLayout rootView,
                                  @NonNull DashboardWidgetBigErrorView bigErrorView,
                                  @NonNull DashboardWidgetErrorSmallView smallErrorView) {
        this.rootView = rootView;
        this.bigErrorView = bigErrorView;
        this.smallErrorView = smallErrorView;
    }

    @NonNull
    public final DashboardWidgetBigErrorView bigErrorView;
    @NonNull
    public final DashboardWidgetErrorSmallView smallErrorView;

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DashboardErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is given to the inflater for layout params while attachment is left to the
        // flag check, so a view returned with attachToParent false is not yet in any hierarchy.
        final View root = inflater.inflate(LayoutRes.dashboardError, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardErrorBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.dashboardBigErrorView;
            final DashboardWidgetBigErrorView bigErrorView = ViewBindings.findChildViewById(root, id);
            if (bigErrorView != null) {
                id = ResourceIds.dashboardSmallErrorView;
                final DashboardWidgetErrorSmallView smallErrorView = ViewBindings.findChildViewById(root, id);
                if (smallErrorView != null) {
                    // The root is cast to FrameLayout; the id lookups do not check the root's
                    // type, so a bound view with a different root fails here.
                    return new DashboardErrorBinding((FrameLayout) root,
                            bigErrorView,
                            smallErrorView);
                }
            }
            break missingId;
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
