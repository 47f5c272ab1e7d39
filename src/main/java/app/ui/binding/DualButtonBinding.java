/*
 * Wraps an inflated layout made of one divider and two AppCompatButton views, holding each as a
 * final field. The inflate overloads build the view tree from LayoutRes.dualButton and pass it to
 * bind. bind checks the divider, then the primary button, then the secondary button, so any
 * binding it returns holds three non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding wrapper for the dual button layout.
 */
public final class DualButtonBinding {
    /**
     * Set from the rootView passed to bind, only after all three child lookups have succeeded.
     */
    private final LinearLayout rootLayout;
    public final View dividerView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    private DualButtonBinding(
            LinearLayout rootLayout,
            View dividerView,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Each lookup reuses the local id so the exception message can name the exact resource that
     * failed. A missing divider throws before either button is searched.
     */
    public static DualButtonBinding bind(View rootView) {
        int id = ResourceIds.dualButtonDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.dualButtonPrimary;
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.dualButtonSecondary;
        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
        // only after all three children were found.
        return new DualButtonBinding((LinearLayout) rootView, dividerView, primaryButton, secondaryButton);
    }

    public static DualButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater with attach set to false, so it can supply layout parameters
     * without adding the view. addView then attaches the view only when asked, and that case needs
     * a non-null parent.
     */
    public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.dualButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already attached
        // to parent.
        return bind(root);
    }
}
