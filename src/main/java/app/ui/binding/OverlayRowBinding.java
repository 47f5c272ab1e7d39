/*
 * Binds a row layout with a ConstraintLayout root to six views: a plain overlay view, a guideline
 * and four texts. inflate builds the row and passes it to bind, which looks each view up by id and
 * constructs the binding only after all six are found, so its fields are never null. Otherwise
 * bind throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class OverlayRowBinding {
    private final ConstraintLayout root;

    private OverlayRowBinding(ConstraintLayout root, View overlayView, Guideline guideline, TextView primaryText,
            TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
        this.root = root;
        this.overlayView = overlayView;
        this.guideline = guideline;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

    public final View overlayView;
    public final Guideline guideline;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * overlayView is kept as a plain View, so a view of any type with the overlay_view id passes.
     * The later lookups cast to Guideline and TextView and throw ClassCastException on a type
     * mismatch. The checks run overlay, guideline, then the four texts in rank order. For example,
     * if tertiary_text is missing, quaternary_text is never searched and the message names
     * tertiary_text.
     */
    public static OverlayRowBinding bind(View rootView) {
        int id = ResourceIds.overlay_view;
        View overlayView = ViewBindings.findChildViewById(rootView, id);
        if (overlayView != null) {
            id = ResourceIds.overlay_guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = ResourceIds.primary_text;
                TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (primaryText != null) {
                    id = ResourceIds.secondary_text;
                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        id = ResourceIds.tertiary_text;
                        TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tertiaryText != null) {
                            id = ResourceIds.quaternary_text;
                            TextView quaternaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (quaternaryText != null) {
                                return new OverlayRowBinding((ConstraintLayout) rootView, overlayView, guideline, primaryText, secondaryText, tertiaryText, quaternaryText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OverlayRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for layout params but attachToRoot false, then adds the root explicitly
     * when attachToParent is true, which requires a non-null parent.
     */
    public static OverlayRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.overlay_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
