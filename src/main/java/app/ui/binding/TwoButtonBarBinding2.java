/*
 * Binds a bar of two buttons split by a separator view under a LinearLayout root. inflate builds
 * it from its layout resource, and bind finds the separator, the positive button and the negative
 * button in that order, throwing if any is missing.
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

public final class TwoButtonBarBinding2 {
    private final LinearLayout rootView;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    public final View separator;

    /**
     * Takes the separator before the buttons, following bind's lookup order.
     */
    private TwoButtonBarBinding2(final LinearLayout rootView, final View separator, final AppCompatButton positiveButton, final AppCompatButton negativeButton) {
        this.rootView = rootView;
        this.separator = separator;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A failed lookup leaves id set to that child's id. If the positive button is found but the
     * negative one is not, the message carries the resource name of twoButtonBarNegativeButton.
     */
    public static TwoButtonBarBinding2 bind(final View view) {
        int id = ResourceIds.twoButtonBarSeparator;
        final View separatorView = ViewBindings.findChildViewById(view, id);
        if (separatorView != null) {
            id = ResourceIds.twoButtonBarPositiveButton;
            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton != null) {
                id = ResourceIds.twoButtonBarNegativeButton;
                final AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (appCompatButton2 != null) {
                    return new TwoButtonBarBinding2((LinearLayout) view, separatorView, appCompatButton, appCompatButton2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The inflated root is added to viewGroup only when attachToParent is true, and viewGroup must
     * then be non-null.
     */
    public static TwoButtonBarBinding2 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutRes.twoButtonBar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
