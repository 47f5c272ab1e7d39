/*
 * Binds the item_header layout, a ConstraintLayout root holding an included header, a title, a
 * subtitle and a FrameLayout container. bind first wraps the included header with
 * ToolbarHeaderBinding, then finds the two texts and the container in that order. It throws on the
 * first missing ID, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class ItemHeaderBinding3 {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ToolbarHeaderBinding header;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    private final ConstraintLayout rootView;

    /**
     * The constructor takes the already bound header object rather than its raw view, so callers
     * reach the header's children through header.
     */
    private ItemHeaderBinding3(@NonNull ConstraintLayout rootView, @NonNull ToolbarHeaderBinding header, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.header = header;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemHeaderBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.item_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderBinding3 bind(@NonNull View rootView) {
        // i holds the ID under lookup, and this is the value the exception reports if a lookup
        // fails.
        int i = ResourceIds.header;
        View findView = ViewBindings.findChildViewById(rootView, i);
        if (findView != null) {
            // Binding the included header here means that a failure among the header's own
            // children is thrown from ToolbarHeaderBinding.bind before header_title is checked.
            ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(findView);
            i = ResourceIds.header_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = ResourceIds.header_subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    i = ResourceIds.header_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout != null) {
                        // The root must be a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        return new ItemHeaderBinding3((ConstraintLayout) rootView, bind, textView, textView2, frameLayout);
                    }
                }
            }
        }
        // For example, if header and header_title are found but header_subtitle is missing, the
        // message names header_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
