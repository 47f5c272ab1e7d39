/*
 * Binds a layout with a header view, a title text and two included items, each item wrapped in its
 * own FooterBinding. bind resolves the views in a fixed order (header, left item, title, right
 * item) and builds each FooterBinding as soon as that item's root is found, before the next
 * lookup. inflate creates the layout from LayoutRes.dualItem and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DualItemBinding {
    private final ConstraintLayout rootView;
    /**
     * Stored as a plain View with no cast; callers must cast it themselves if they need a
     * subclass.
     */
    public final View headerView;
    /**
     * Both items share the FooterBinding type, so both included layouts must satisfy
     * FooterBinding.bind.
     */
    public final FooterBinding leftItemBinding;
    public final TextView titleView;
    public final FooterBinding rightItemBinding;

    private DualItemBinding(
            ConstraintLayout rootView,
            View headerView,
            FooterBinding leftItemBinding,
            TextView titleView,
            FooterBinding rightItemBinding
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.leftItemBinding = leftItemBinding;
        this.titleView = titleView;
        this.rightItemBinding = rightItemBinding;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DualItemBinding bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.dualItemHeaderView;
        View resolvedHeaderView = ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedHeaderView != null) {
            resolvedId = ResourceIds.leftItemBinding;
            View resolvedLeftItemBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedLeftItemBindingView != null) {
                // The left FooterBinding is built before the title is searched, so a failure
                // inside FooterBinding.bind surfaces before any missing-title error.
                FooterBinding resolvedLeftItemBinding = FooterBinding.bind(resolvedLeftItemBindingView);
                resolvedId = ResourceIds.dualItemTitleView;
                TextView resolvedTitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedTitleView != null) {
                    resolvedId = ResourceIds.rightItemBinding;
                    View resolvedRightItemBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedRightItemBindingView != null) {
                        FooterBinding resolvedRightItemBinding = FooterBinding.bind(resolvedRightItemBindingView);
                        return new DualItemBinding(
                                (ConstraintLayout) rootView,
                                resolvedHeaderView,
                                resolvedLeftItemBinding,
                                resolvedTitleView,
                                resolvedRightItemBinding
                        );
                    }
                }
            }
        }

        // Reached with resolvedId set to the first id whose lookup returned null, for example
        // rightItemBinding when only the right item is absent.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static DualItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView does when attachToParent is true, which then needs a
     * non-null parent.
     */
    public static DualItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.dualItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
