/*
 * Binds a loading-placeholder layout whose root is a ShimmerFrameLayout holding a content area, a
 * RecyclerView, header text, four text rows and spacers. bind looks up the eleven child ids one
 * after another, casts each to its widget type, and throws on the first one missing. The root
 * itself is not looked up but cast from the given view. Two extra fields repeat earlier ones under
 * other names, so both names reach the same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIds;

/**
 * View binding for the shimmer list layout.
 */
public final class ShimmerListBinding3 {
    private final ShimmerFrameLayout root;
    public final Guideline guideline;
    public final View headerSpacer;
    public final ConstraintLayout content;
    public final RecyclerView list;
    /**
     * The same object as root, since bind passes the outer view for both constructor parameters.
     */
    public final ShimmerFrameLayout shimmer;
    public final TextView headerText;
    public final View footerSpacer;
    public final TextView rowOne;
    public final TextView rowTwo;
    public final TextView rowThree;
    public final TextView rowFour;
    public final View bottomSpacer;
    /** Names other callers read for views above. */
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * The same RecyclerView as list; the constructor copies list into it, so the two final fields
     * always hold one object.
     */
    public final RecyclerView hoursList;

    private ShimmerListBinding3(
            ShimmerFrameLayout root,
            Guideline guideline,
            View headerSpacer,
            ConstraintLayout content,
            RecyclerView list,
            ShimmerFrameLayout shimmer,
            TextView headerText,
            View footerSpacer,
            TextView rowOne,
            TextView rowTwo,
            TextView rowThree,
            TextView rowFour,
            View bottomSpacer) {
        this.root = root;
        this.guideline = guideline;
        this.headerSpacer = headerSpacer;
        this.content = content;
        this.list = list;
        this.shimmer = shimmer;
        this.headerText = headerText;
        this.footerSpacer = footerSpacer;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.bottomSpacer = bottomSpacer;
        // The two alias fields are filled from the shimmer and list parameters rather than taking
        // their own arguments, which keeps them in step with those fields.
        this.shimmerLayout = shimmer;
        this.hoursList = list;
    }

    public ShimmerFrameLayout getRoot() {
        return root;
    }

    /**
     * The given view must itself be a ShimmerFrameLayout, since it is cast to fill root and
     * shimmer. A view of any other type throws ClassCastException at that cast, after the first
     * four lookups have succeeded.
     */
    public static ShimmerListBinding3 bind(View view) {
        int guidelineId = ResourceIds.guideline;
        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, guidelineId);
        if (guideline == null) {
            throw missing(view, guidelineId);
        }
        int headerSpacerId = ResourceIds.headerSpacer;
        View headerSpacer = androidx.viewbinding.ViewBindings.findChildViewById(view, headerSpacerId);
        if (headerSpacer == null) {
            throw missing(view, headerSpacerId);
        }
        int contentId = ResourceIds.content;
        ConstraintLayout content = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, contentId);
        if (content == null) {
            throw missing(view, contentId);
        }
        int listId = ResourceIds.shimmerList;
        RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, listId);
        if (list == null) {
            throw missing(view, listId);
        }
        // The cast comes midway through the lookups. If any of the first four ids is missing, the
        // NullPointerException comes first; otherwise a wrong root type fails here, before the
        // remaining seven ids are checked.
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) view;
        int headerTextId = ResourceIds.headerText;
        TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, headerTextId);
        if (headerText == null) {
            throw missing(view, headerTextId);
        }
        int footerSpacerId = ResourceIds.footerSpacer;
        View footerSpacer = androidx.viewbinding.ViewBindings.findChildViewById(view, footerSpacerId);
        if (footerSpacer == null) {
            throw missing(view, footerSpacerId);
        }
        int rowOneId = ResourceIds.rowOne;
        TextView rowOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, rowOneId);
        if (rowOne == null) {
            throw missing(view, rowOneId);
        }
        int rowTwoId = ResourceIds.rowTwo;
        TextView rowTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, rowTwoId);
        if (rowTwo == null) {
            throw missing(view, rowTwoId);
        }
        int rowThreeId = ResourceIds.rowThree;
        TextView rowThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, rowThreeId);
        if (rowThree == null) {
            throw missing(view, rowThreeId);
        }
        int rowFourId = ResourceIds.rowFour;
        TextView rowFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, rowFourId);
        if (rowFour == null) {
            throw missing(view, rowFourId);
        }
        int bottomSpacerId = ResourceIds.bottomSpacer;
        View bottomSpacer = androidx.viewbinding.ViewBindings.findChildViewById(view, bottomSpacerId);
        if (bottomSpacer == null) {
            throw missing(view, bottomSpacerId);
        }
        // shimmer is passed twice because the constructor takes root and shimmer as separate
        // parameters.
        return new ShimmerListBinding3(
                shimmer,
                guideline,
                headerSpacer,
                content,
                list,
                shimmer,
                headerText,
                footerSpacer,
                rowOne,
                rowTwo,
                rowThree,
                rowFour,
                bottomSpacer);
    }

    /**
     * Returns the exception for the caller to throw. The message carries the id's full resource
     * name, looked up through the view's Resources.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
