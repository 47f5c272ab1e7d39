/*
 * Exposes the three children of a FrameLayout built from LayoutRes.r_b_icon_button: a
 * TextIconButtonView, an inner FrameLayout and a TextView. The flow is inflate, then optional
 * addView on the parent, then bind. bind finds the children one by one and returns an instance
 * only when all three exist. Otherwise it throws NullPointerException naming the first missing id.
 * The root FrameLayout is kept privately and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class IconButtonBinding2 {
    private final FrameLayout rootView;

    public final TextIconButtonView bIcon;

    public final FrameLayout bIconOnClickCaptureContainer;

    public final TextView bIconTitle;

    private IconButtonBinding2(FrameLayout rootView, TextIconButtonView bIcon, FrameLayout bIconOnClickCaptureContainer, TextView bIconTitle) {
        this.rootView = rootView;
        this.bIcon = bIcon;
        this.bIconOnClickCaptureContainer = bIconOnClickCaptureContainer;
        this.bIconTitle = bIconTitle;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The order of checks is bIcon, then the inner container, then the title. Each check runs only
     * if the one before it succeeded, and the id variable tracks the current step for the error
     * message. If the container is missing, the message names bIconOnClickCaptureContainer and the
     * title is never looked up. The root must be a FrameLayout, or the cast throws
     * ClassCastException.
     */
    public static IconButtonBinding2 bind(View view) {
        int id = ResourceIds.bIcon;
        TextIconButtonView bIcon = (TextIconButtonView)ViewBindings.findChildViewById(view, id);
        if (bIcon != null) {
            id = ResourceIds.bIconOnClickCaptureContainer;
            FrameLayout bIconOnClickCaptureContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (bIconOnClickCaptureContainer != null) {
                id = ResourceIds.bIconTitle;
                TextView bIconTitle = (TextView)ViewBindings.findChildViewById(view, id);
                if (bIconTitle != null) {
                    return new IconButtonBinding2((FrameLayout)view, bIcon, bIconOnClickCaptureContainer, bIconTitle);
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static IconButtonBinding2 inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static IconButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the returned object is the button root itself. It is
        // added to the parent only when attachToParent is true, which then requires a non-null
        // parent.
        View view = inflater.inflate(LayoutRes.r_b_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
