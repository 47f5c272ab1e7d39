/*
 * Binds a card layout whose ConstraintLayout root holds a button, six text views, a
 * ShimmerFrameLayout and an inner ConstraintLayout for content. inflate creates the tree from its
 * layout resource, and bind then checks all nine children in turn, building the binding only when
 * each is found. A missing child stops the search and raises a NullPointerException naming that
 * child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding2 {
    private final ConstraintLayout rootView;
    public final AppCompatButton button;
    public final ConstraintLayout contentLayout;
    public final TextView detailView;
    public final TextView footerView;
    public final TextView priceView;
    /**
     * This is a child found by shimmerLoadingShimmer, not the root.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Arguments arrive in bind's lookup order: button, title, subtitle, time, price, detail,
     * footer, shimmer, content.
     */
    private ShimmerLoadingBinding2(final ConstraintLayout rootView, final AppCompatButton button, final TextView titleView, final TextView subtitleView, final TextView timeView, final TextView priceView, final TextView detailView, final TextView footerView, final ShimmerFrameLayout shimmerLayout, final ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found view is cast to the type its field needs, and a lookup that returns null skips
     * every later lookup. If the button, title and subtitle are present but the time view is
     * absent, id ends at shimmerLoadingTime and the exception names it. Price, detail, footer,
     * shimmer and content are then never searched.
     */
    public static ShimmerLoadingBinding2 bind(final View view) {
        int id = ResourceIds.shimmerLoadingButton;
        final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = ResourceIds.shimmerLoadingTitle;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds.shimmerLoadingSubtitle;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ResourceIds.shimmerLoadingTime;
                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ResourceIds.shimmerLoadingPrice;
                        final TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = ResourceIds.shimmerLoadingDetail;
                            final TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                id = ResourceIds.shimmerLoadingFooter;
                                final TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView6 != null) {
                                    id = ResourceIds.shimmerLoadingShimmer;
                                    final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerFrameLayout != null) {
                                        id = ResourceIds.shimmerLoadingContent;
                                        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            // The root is cast to ConstraintLayout only here,
                                            // after all nine children are found. It is kept
                                            // separate from contentLayout, which is a child found
                                            // by id.
                                            return new ShimmerLoadingBinding2((ConstraintLayout) view, appCompatButton, textView, textView2, textView3, textView4, textView5, textView6, shimmerFrameLayout, constraintLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates against viewGroup without attaching, so the root gets matching layout params. It
     * adds the view only when attachToParent is true, which needs a non-null viewGroup, and binds
     * in either case.
     */
    public static ShimmerLoadingBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutRes.shimmerLoading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
