/*
 * Binds an expandable card whose header and footer are included sub-layouts with their own
 * bindings. bind finds the header view and hands it to TimePickerBinding.bind, then finds the
 * ExpandableLayout. It next hands the footer view to IconTwoLabelBinding.bind and finally finds
 * the divider. The root ConstraintLayout is stored both as root and as container.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import res.ViewIds;

public final class ExpandableCardBinding {
    private final ConstraintLayout root;

    public final TimePickerBinding header;

    public final ConstraintLayout container;

    public final ExpandableLayout expandable;

    public final IconTwoLabelBinding footer;

    public final View divider;

    private ExpandableCardBinding(
             ConstraintLayout root,
             TimePickerBinding header,
             ExpandableLayout expandable,
             IconTwoLabelBinding footer,
             View divider,
             ConstraintLayout container
    ) {
        this.root = root;
        this.header = header;
        this.expandable = expandable;
        this.footer = footer;
        this.divider = divider;
        this.container = container;
    }

    public static ExpandableCardBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // Only the header view's presence is checked here; its inner views are handled by the
            // nested bind call that follows.
            id = ViewIds.cardHeader;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            TimePickerBinding header = TimePickerBinding.bind(headerView);

            id = ViewIds.expandable;
            ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }

            id = ViewIds.cardFooter;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Nested bindings are created as soon as their view is found, so the header binding is
            // already built before a missing expandable, footer or divider stops this method.
            IconTwoLabelBinding footer = IconTwoLabelBinding.bind(footerView);

            id = ViewIds.cardDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, and the same object becomes
            // both root and container.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ExpandableCardBinding((ConstraintLayout) rootView, header, expandable, footer,
                        divider, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
