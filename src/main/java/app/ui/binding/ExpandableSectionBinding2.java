/*
 * Binds a ConstraintLayout-rooted section that nests two other bindings. The header child is
 * wrapped by TimePickerBinding.bind and the inner child by IconTwoLabelBinding.bind, each right
 * after it is found and before the next lookup runs. The other children are plain views or layouts
 * found by id in a fixed order. If any of the seven ids is missing, bind throws a
 * NullPointerException naming it. The root is stored twice, as the private root and as the public
 * rootAlias field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.ViewIds;

public final class ExpandableSectionBinding2 {
    private final ConstraintLayout rootConstraint;

    /**
     * Wraps the child found under ViewIds.headerRow; its own views are reached through this nested
     * binding rather than through fields here.
     */
    public final TimePickerBinding headerBinding;
    public final ExpandableLayout detailsSection;
    public final View dividerView;
    public final IconTwoLabelBinding innerBinding;
    public final ConstraintLayout bodyLayout;
    public final View footerDivider;
    public final View actionView;
    /**
     * Set to the same object as rootConstraint, so callers can reach the root through a public
     * field as well as through getRoot.
     */
    public final ConstraintLayout rootAlias;

    private ExpandableSectionBinding2(final ConstraintLayout rootConstraint, final TimePickerBinding headerBinding, final ExpandableLayout detailsSection, final View dividerView, final IconTwoLabelBinding innerBinding, final ConstraintLayout bodyLayout, final View footerDivider, final View actionView, final ConstraintLayout rootAlias) {
        this.rootConstraint = rootConstraint;
        this.headerBinding = headerBinding;
        this.detailsSection = detailsSection;
        this.dividerView = dividerView;
        this.innerBinding = innerBinding;
        this.bodyLayout = bodyLayout;
        this.footerDivider = footerDivider;
        this.actionView = actionView;
        this.rootAlias = rootAlias;
    }

    public ConstraintLayout getRoot() {
        return rootConstraint;
    }

    @NonNull
    public static ExpandableSectionBinding2 bind(@NonNull final View view) {
        int identifier = ViewIds.headerRow;
        final View headerView = ViewBindings.findChildViewById(view, identifier);
        if (headerView != null) {
            // The nested bind runs before detailsSection is looked up, so anything it throws
            // leaves this method before any later id is checked.
            final TimePickerBinding headerBinding = TimePickerBinding.bind(headerView);
            identifier = ViewIds.detailsSection;
            final ExpandableLayout detailsSection = (ExpandableLayout) ViewBindings.findChildViewById(view, identifier);
            if (detailsSection != null) {
                identifier = ViewIds.detailsDivider;
                final View dividerView = ViewBindings.findChildViewById(view, identifier);
                if (dividerView != null) {
                    identifier = ViewIds.innerSection;
                    final View innerView = ViewBindings.findChildViewById(view, identifier);
                    if (innerView != null) {
                        // Built from the innerSection child the same way as the header, and placed
                        // between the divider lookup and the body lookup.
                        final IconTwoLabelBinding innerBinding = IconTwoLabelBinding.bind(innerView);
                        identifier = ViewIds.bodyLayout;
                        final ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, identifier);
                        if (bodyLayout != null) {
                            identifier = ViewIds.footerDivider;
                            final View footerDivider = ViewBindings.findChildViewById(view, identifier);
                            if (footerDivider != null) {
                                identifier = ViewIds.actionView;
                                final View actionView = ViewBindings.findChildViewById(view, identifier);
                                if (actionView != null) {
                                    // Cast once and then passed twice, as both the private root
                                    // and rootAlias; a root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    final ConstraintLayout rootConstraint = (ConstraintLayout) view;
                                    return new ExpandableSectionBinding2(rootConstraint, headerBinding, detailsSection, dividerView, innerBinding, bodyLayout, footerDivider, actionView, rootConstraint);
                                }
                            }
                        }
                    }
                }
            }
        }

        // identifier is only ever assigned in this method, so the message always names one of the
        // seven ids looked up here.
        final String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
