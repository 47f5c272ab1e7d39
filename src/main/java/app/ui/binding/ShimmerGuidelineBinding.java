/*
 * Binds a shimmer loading placeholder whose ShimmerFrameLayout root holds left and right columns,
 * top and bottom rows, three guidelines and three divider views. bind makes ten child lookups in a
 * fixed order and builds the binding only when all succeed; otherwise it throws with the resource
 * name of the first missing child. The root doubles as the content shimmer, so getRoot and
 * getLoadingView return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ShimmerGuidelineBinding {
    private final ShimmerFrameLayout shimmerContainer;
    public final Guideline centerGuideline;
    public final View centerDivider;
    public final View leftDivider;
    public final Guideline leftGuideline;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final Guideline rightGuideline;
    public final View rightDivider;
    /**
     * Set to the same ShimmerFrameLayout as shimmerContainer, because bind passes the root for
     * both.
     */
    public final ShimmerFrameLayout contentShimmer;
    public final LinearLayout bottomRow;
    public final LinearLayout topRow;

    /**
     * The parameter order follows bind's lookup order: the columns, then each guideline with its
     * divider from left to right, then the root, then the rows.
     */
    private ShimmerGuidelineBinding(final ShimmerFrameLayout shimmerContainer, final LinearLayout leftColumn, final LinearLayout rightColumn, final Guideline leftGuideline, final View leftDivider, final Guideline centerGuideline, final View centerDivider, final Guideline rightGuideline, final View rightDivider, final ShimmerFrameLayout contentShimmer, final LinearLayout topRow, final LinearLayout bottomRow) {
        this.shimmerContainer = shimmerContainer;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.leftGuideline = leftGuideline;
        this.leftDivider = leftDivider;
        this.centerGuideline = centerGuideline;
        this.centerDivider = centerDivider;
        this.rightGuideline = rightGuideline;
        this.rightDivider = rightDivider;
        this.contentShimmer = contentShimmer;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
    }

    public ShimmerFrameLayout getRoot() {
        return shimmerContainer;
    }

    /** The shimmer shown while a widget loads (the this-week widget reads it as loadingView). */
    public ShimmerFrameLayout getLoadingView() {
        return contentShimmer;
    }

    /**
     * Lookups run in this order: left column, right column, left guideline, left divider, center
     * guideline, center divider, right guideline, right divider, top row, bottom row. Each one
     * runs only if the one before it succeeded. Guidelines are found like any other view, so a
     * layout missing one also throws. If everything is present up to a missing top row, id holds
     * shimmerGuidelineTopRow and the message names it.
     */
    public static ShimmerGuidelineBinding bind(final View view) {
        int id = ResourceIds.shimmerGuidelineLeftColumn;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds.shimmerGuidelineRightColumn;
            final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout2 != null) {
                id = ResourceIds.shimmerGuidelineLeftGuideline;
                final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = ResourceIds.shimmerGuidelineLeftDivider;
                    final View leftDividerView = ViewBindings.findChildViewById(view, id);
                    if (leftDividerView != null) {
                        id = ResourceIds.shimmerGuidelineCenterGuideline;
                        final Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline2 != null) {
                            id = ResourceIds.shimmerGuidelineCenterDivider;
                            final View centerDividerView = ViewBindings.findChildViewById(view, id);
                            if (centerDividerView != null) {
                                id = ResourceIds.shimmerGuidelineRightGuideline;
                                final Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline3 != null) {
                                    id = ResourceIds.shimmerGuidelineRightDivider;
                                    final View rightDividerView = ViewBindings.findChildViewById(view, id);
                                    if (rightDividerView != null) {
                                        // The root is cast to ShimmerFrameLayout only after the
                                        // eight column, guideline and divider lookups pass. A root
                                        // of another type therefore fails here with a
                                        // ClassCastException rather than the missing-view
                                        // exception.
                                        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
                                        id = ResourceIds.shimmerGuidelineTopRow;
                                        final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout3 != null) {
                                            id = ResourceIds.shimmerGuidelineBottomRow;
                                            final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout4 != null) {
                                                return new ShimmerGuidelineBinding(shimmerFrameLayout, linearLayout, linearLayout2, guideline, leftDividerView, guideline2, centerDividerView, guideline3, rightDividerView, shimmerFrameLayout, linearLayout3, linearLayout4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is not reset after a failed lookup, so the message names the child whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
