/*
 * Binds the pay_rate layout: an included toolbar section wrapped in its own binding, an error view
 * and a member-select view, plus the root itself exposed a second time as contentLayout. bind
 * checks the toolbar, error view and member-select view by ID in that order and throws a
 * NullPointerException naming the first one not found. inflate inflates the layout and passes its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.payrate.presentation.PayRateMemberSelectView;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;

public final class PayRateBinding {
    private final ConstraintLayout root;

    @NonNull
    public final ToolbarHeaderBinding toolbarSection;

    /**
     * Same object as root, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final PayRateMemberSelectView memberSelectView;

    private PayRateBinding(
            @NonNull ConstraintLayout root,
            @NonNull ToolbarHeaderBinding toolbarSection,
            @NonNull ConstraintLayout contentLayout,
            @NonNull GenericErrorView errorView,
            @NonNull PayRateMemberSelectView memberSelectView
    ) {
        this.root = root;
        this.toolbarSection = toolbarSection;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.memberSelectView = memberSelectView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PayRateBinding bind(@NonNull View rootView) {
        int id = ResourceIds.toolbar_section;
        View toolbarSectionView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarSectionView != null) {
            // The toolbar's own binding is created right away; any exception it throws leaves this
            // method before the error view is looked up.
            ToolbarHeaderBinding toolbarSection = ToolbarHeaderBinding.bind(toolbarSectionView);
            // The root is cast here, ahead of the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException even when the other views exist.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.pay_rate_error_view;
            GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                id = ResourceIds.pay_rate_member_select;
                PayRateMemberSelectView memberSelectView = ViewBindings.findChildViewById(rootView, id);
                if (memberSelectView != null) {
                    return new PayRateBinding(
                            (ConstraintLayout) rootView,
                            toolbarSection,
                            contentLayout,
                            errorView,
                            memberSelectView
                    );
                }
            }
        }
        // id still holds the last ID tried, which is the one whose lookup returned null.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static PayRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayRateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutRes.pay_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
