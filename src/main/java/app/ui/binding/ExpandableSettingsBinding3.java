/*
 * Binds an expandable settings card using the same child ids as the expandable card binding but
 * different nested bindings. The header view goes to NumberPickerBinding.bind and the footer view
 * to ImageCardBinding.bind. bind checks the header, expandable layout, footer and divider in that
 * order. It then stores the root ConstraintLayout as both root and container.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import res.ViewIds;

public final class ExpandableSettingsBinding3 {
    private final ConstraintLayout root;

    public final NumberPickerBinding header;

    /**
     * Same object as root; bind obtains it by casting rootView, not by a child lookup.
     */
    public final ConstraintLayout container;

    public final ExpandableLayout expandable;

    public final ImageCardBinding footer;

    public final View divider;

    private ExpandableSettingsBinding3(
             ConstraintLayout root,
             NumberPickerBinding header,
             ExpandableLayout expandable,
             ImageCardBinding footer,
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

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ExpandableSettingsBinding3 bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // If the header is absent, id stays at ViewIds.cardHeader and none of the later views
            // are looked up.
            id = ViewIds.cardHeader;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            NumberPickerBinding header = NumberPickerBinding.bind(headerView);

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
            // ImageCardBinding.bind receives the footer view as its own root.
            ImageCardBinding footer = ImageCardBinding.bind(footerView);

            id = ViewIds.cardDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ExpandableSettingsBinding3((ConstraintLayout) rootView, header, expandable,
                        footer, divider, container);
        }
        // getResourceName converts the failing id into the full resource name used in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
