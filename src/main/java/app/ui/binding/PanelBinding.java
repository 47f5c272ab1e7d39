/*
 * Binds a ConstraintLayout panel holding two plain views and a child that is wrapped in
 * ExpandableSectionBinding3. bind checks the leading view, then the trailing view, then the panel
 * content. It builds the nested binding only after all three are found. A missing id throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class PanelBinding {
    private final ConstraintLayout rootConstraint;

    public final View leadingView;
    public final View trailingView;
    /**
     * Wraps the child found under ViewIds.panelContent; the views inside that child are reached
     * through this nested binding.
     */
    public final ExpandableSectionBinding3 innerBinding;

    private PanelBinding(final ConstraintLayout rootConstraint, final View leadingView, final View trailingView, final ExpandableSectionBinding3 innerBinding) {
        this.rootConstraint = rootConstraint;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.innerBinding = innerBinding;
    }

    @NonNull
    public static PanelBinding bind(@NonNull final View view) {
        int identifier = ViewIds.leadingView;
        final View leadingView = ViewBindings.findChildViewById(view, identifier);
        if (leadingView != null) {
            identifier = ViewIds.trailingView;
            final View trailingView = ViewBindings.findChildViewById(view, identifier);
            if (trailingView != null) {
                identifier = ViewIds.panelContent;
                final View innerView = ViewBindings.findChildViewById(view, identifier);
                if (innerView != null) {
                    // Whatever the nested bind throws passes out of this method unchanged, since
                    // nothing here catches it.
                    final ExpandableSectionBinding3 innerBinding = ExpandableSectionBinding3.bind(innerView);
                    // The root cast comes after the nested bind, so a root that is not a
                    // ConstraintLayout throws ClassCastException only once every lookup has
                    // succeeded.
                    return new PanelBinding((ConstraintLayout) view, leadingView, trailingView, innerBinding);
                }
            }
        }

        // Names one of the three ids checked here; for example, a missing trailing view leaves
        // identifier equal to ViewIds.trailingView.
        final String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootConstraint;
    }
}
