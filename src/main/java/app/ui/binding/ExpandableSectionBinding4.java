/*
 * Wraps an already-inflated section view and exposes its header, collapsible area, footer and
 * divider as fields. The header and footer rows are themselves bound through their own binding
 * classes. bind is the only way to build an instance: it looks each id up beneath the given view
 * and throws on the first one it cannot find, so callers get either a complete binding or an
 * exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.ResourceIds;

/**
 * View binding for the expandable section layout.
 */
public final class ExpandableSectionBinding4 {
    private final ConstraintLayout root;
    public final NumberPickerBinding header;
    public final ExpandableLayout expandable;
    public final IconTwoLabelBinding footer;
    public final View divider;
    /**
     * Holds the same object as root, because bind passes the outer view for both, so body and
     * getRoot() refer to one ConstraintLayout.
     */
    public final ConstraintLayout body;

    private ExpandableSectionBinding4(
            ConstraintLayout root,
            NumberPickerBinding header,
            ExpandableLayout expandable,
            IconTwoLabelBinding footer,
            View divider,
            ConstraintLayout body) {
        this.root = root;
        this.header = header;
        this.expandable = expandable;
        this.footer = footer;
        this.divider = divider;
        this.body = body;
    }

    /**
     * The given view must be a ConstraintLayout, or the final casts throw ClassCastException. The
     * header and footer are bound right after their lookups, so a failure inside their own bind
     * surfaces before later ids here are checked.
     */
    public static ExpandableSectionBinding4 bind(View view) {
        int headerId = ResourceIds.sectionHeader;
        View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, headerId);
        if (headerView == null) {
            throw missing(view, headerId);
        }
        NumberPickerBinding header = NumberPickerBinding.bind(headerView);
        int expandableId = ResourceIds.expandable;
        ExpandableLayout expandable = (ExpandableLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, expandableId);
        if (expandable == null) {
            throw missing(view, expandableId);
        }
        int footerId = ResourceIds.sectionFooter;
        View footerView = androidx.viewbinding.ViewBindings.findChildViewById(view, footerId);
        if (footerView == null) {
            throw missing(view, footerId);
        }
        IconTwoLabelBinding footer = IconTwoLabelBinding.bind(footerView);
        int dividerId = ResourceIds.sectionDivider;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, dividerId);
        if (divider == null) {
            throw missing(view, dividerId);
        }
        return new ExpandableSectionBinding4(
                (ConstraintLayout) view,
                header,
                expandable,
                footer,
                divider,
                (ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** The row the time options screen picks the rounding increment on. */
    public IconTwoLabelBinding getSelectorRow() { return footer; }

    /**
     * Builds the exception but does not throw it, so bind writes throw missing(...) and each
     * branch visibly ends. getResourceName turns the int id into its package:type/name form for
     * the message, and throws Resources.NotFoundException if the id is unknown.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
