/*
 * Holds typed references to every required view of the expandable item layout, so callers look
 * each view up only once. The inflate overloads create the view tree from LayoutIds.expandableItem
 * and hand it to bind. bind resolves each child id in a fixed order and wraps the header and
 * footer subtrees in their own binding classes. It then either returns a fully populated instance
 * or throws, naming the first id it could not find. All fields are final and set only through the
 * private constructor, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ExpandableItemBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;
    public final View divider;
    public final ExpandableLayout firstExpandable;
    public final ExpandableLayout secondExpandable;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView arrowIcon;
    /**
     * A nested binding built from the view at ResourceIds.headerSection rather than a plain view,
     * so that included layout's own children are reached through it.
     */
    public final TimePickerBinding headerSection;
    public final ConstraintLayout detailsLayout;
    /**
     * A nested binding over the view at ResourceIds.footerSection, created the same way as
     * headerSection.
     */
    public final SwitchRowBinding footerSection;

    private ExpandableItemBinding(ConstraintLayout rootLayout, View divider,
            ExpandableLayout firstExpandable, ExpandableLayout secondExpandable,
            TextView titleText, TextView subtitleText, ImageView arrowIcon,
            TimePickerBinding headerSection, ConstraintLayout detailsLayout,
            SwitchRowBinding footerSection) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.firstExpandable = firstExpandable;
        this.secondExpandable = secondExpandable;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.headerSection = headerSection;
        this.detailsLayout = detailsLayout;
        this.footerSection = footerSection;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each step assigns id before searching, so when a lookup returns null the nesting falls
     * through with id still holding that view's id, and the message names it. For example, if only
     * titleText is absent, id is ResourceIds.expandableTitleText at the throw. A view of the wrong
     * class fails with ClassCastException at its cast instead.
     */
    public static ExpandableItemBinding bind(View nativeTree) {
        int id = ResourceIds.divider;
        // findChildViewById searches the descendants of nativeTree, never nativeTree itself, and
        // returns null when nothing matches.
        View divider = ViewBindings.findChildViewById(nativeTree, id);
        if (divider != null) {
            id = ResourceIds.firstExpandable;
            ExpandableLayout firstExpandable = (ExpandableLayout) ViewBindings.findChildViewById(nativeTree, id);
            if (firstExpandable != null) {
                id = ResourceIds.secondExpandable;
                ExpandableLayout secondExpandable = (ExpandableLayout) ViewBindings.findChildViewById(nativeTree, id);
                if (secondExpandable != null) {
                    id = ResourceIds.expandableTitleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                    if (titleText != null) {
                        id = ResourceIds.expandableSubtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                        if (subtitleText != null) {
                            id = ResourceIds.imageIcon;
                            ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(nativeTree, id);
                            if (arrowIcon != null) {
                                id = ResourceIds.headerSection;
                                View headerView = ViewBindings.findChildViewById(nativeTree, id);
                                if (headerView != null) {
                                    // Built as soon as the header view is found, before the
                                    // remaining lookups; if a later lookup fails, this binding is
                                    // dropped and the exception still propagates.
                                    TimePickerBinding headerSection = TimePickerBinding.bind(headerView);
                                    id = ResourceIds.detailsLayout;
                                    ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(nativeTree, id);
                                    if (detailsLayout != null) {
                                        id = ResourceIds.footerSection;
                                        View footerView = ViewBindings.findChildViewById(nativeTree, id);
                                        if (footerView != null) {
                                            SwitchRowBinding footerSection = SwitchRowBinding.bind(footerView);
                                            // Reached only after all nine lookups succeed; the
                                            // root itself is cast rather than searched, so a root
                                            // that is not a ConstraintLayout fails here.
                                            return new ExpandableItemBinding((ConstraintLayout) nativeTree, divider, firstExpandable, secondExpandable, titleText, subtitleText, arrowIcon, headerSection, detailsLayout, footerSection);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an id that is not a valid
        // resource, which would replace the NullPointerException below.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ExpandableItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ExpandableItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // Attaching is done by hand below, so with attachToRoot true viewGroup must not be null.
        View view = layoutInflater.inflate(LayoutIds.expandableItem, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
