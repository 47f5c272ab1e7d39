/*
 * Holds typed references to the four child views of the action-button layout, so callers can reach
 * them without repeating id lookups. A caller gets an instance either from inflate, which creates
 * the layout and hands its root to bind, or by calling bind on a view that is already inflated.
 * bind resolves every view once, in a fixed order, and the private constructor only stores the
 * results in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class ActionButtonBinding2 {
    private final ConstraintLayout rootView;
    public final TextIconButtonView actionButton;
    public final FrameLayout iconContainer;
    /**
     * Filled from the id ResourceIds.headlineView, not from an id named after this field.
     */
    public final TextView titleView;
    public final TextView subtitleView;

    private ActionButtonBinding2(
            ConstraintLayout rootView,
            TextIconButtonView actionButton,
            FrameLayout iconContainer,
            TextView titleView,
            TextView subtitleView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconContainer = iconContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sets resolvedId just before it searches. When a lookup returns null, the nested
     * ifs are skipped and resolvedId still holds the id that failed. For example, if the icon
     * container is absent, the exception names iconContainer, and the title and subtitle are never
     * searched.
     */
    public static ActionButtonBinding2 bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.actionButton;
        TextIconButtonView resolvedActionButton = (TextIconButtonView) ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedActionButton != null) {
            resolvedId = ResourceIds.iconContainer;
            FrameLayout resolvedIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedIconContainer != null) {
                resolvedId = ResourceIds.headlineView;
                TextView resolvedTitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedTitleView != null) {
                    resolvedId = ResourceIds.subtitleView;
                    TextView resolvedSubtitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedSubtitleView != null) {
                        // rootView is cast to ConstraintLayout only here, so a root of another
                        // type throws ClassCastException even when all four children were found.
                        return new ActionButtonBinding2(
                                (ConstraintLayout) rootView,
                                resolvedActionButton,
                                resolvedIconContainer,
                                resolvedTitleView,
                                resolvedSubtitleView
                        );
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns that numeric id into
        // its package:type/entry name for the message.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached.
     */
    public static ActionButtonBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; it uses parent only for layout params. addView does
     * the attaching, so attachToParent true needs a non-null parent.
     */
    public static ActionButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.actionButton, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
