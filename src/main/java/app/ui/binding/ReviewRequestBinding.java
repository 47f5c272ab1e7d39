/*
 * Binds the time-off review sheet layout: a ConstraintLayout root with a
 * ReviewTimeOffRequestButtonsView, a title, a footer ConstraintLayout, a ProgressBar and a status
 * TextView. bind looks up five children in order and reports the first missing id. contentLayout
 * is the root itself, not a separate child. The inflate overloads inflate the layout and hand its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.bottomsheet.reviewrequest.view.ReviewTimeOffRequestButtonsView;

public final class ReviewRequestBinding {
    private final ConstraintLayout root;
    public final ReviewTimeOffRequestButtonsView reviewButtons;
    public final TextView titleView;
    /**
     * Filled from the root cast in bind, so it is the same object getRoot returns.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ProgressBar progressBar;
    public final TextView statusView;

    private ReviewRequestBinding(ConstraintLayout root, ReviewTimeOffRequestButtonsView reviewButtons, TextView titleView, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ProgressBar progressBar, TextView statusView) {
        this.root = root;
        this.reviewButtons = reviewButtons;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.statusView = statusView;
    }

    public static ReviewRequestBinding bind(View view) {
        int i = ResourceIds.reviewButtons;
        ReviewTimeOffRequestButtonsView reviewButtons = (ReviewTimeOffRequestButtonsView) ViewBindings.findChildViewById(view, i);
        if (reviewButtons != null) {
            i = ResourceIds.reviewTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleView != null) {
                // No lookup happens here and i keeps the title's id. A root that is not a
                // ConstraintLayout throws ClassCastException at this point, before the footer is
                // searched.
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                i = ResourceIds.reviewFooterLayout;
                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (footerLayout != null) {
                    // The progress bar uses the shared ResourceIds.progressBar id, with no review
                    // prefix unlike its neighbours.
                    i = ResourceIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = ResourceIds.reviewStatus;
                        TextView statusView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (statusView != null) {
                            // titleView and statusView are both TextViews, so their order here
                            // must match the constructor's or the two texts trade places.
                            return new ReviewRequestBinding((ConstraintLayout) view, reviewButtons, titleView, contentLayout, footerLayout, progressBar, statusView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ReviewRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviewRequestBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the container, reaches bind.
        View root = inflater.inflate(LayoutRes.reviewRequest, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
