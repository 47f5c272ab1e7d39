/*
 * Binds a ConstraintLayout row with two icons and four text views. bind looks up the six children
 * in a fixed order, leading and trailing icon first and then primary, secondary, tertiary and
 * value text. It throws on the first missing id and casts the root last. inflate creates the row
 * from its layout resource, optionally adds it to a parent, and binds it.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconTextRowBinding {
    private final ConstraintLayout rootView;
    /**
     * Declared as ImageView, so any ImageView subclass under these ids passes the cast.
     */
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView valueText;

    private IconTextRowBinding(
            ConstraintLayout rootView,
            ImageView leadingIcon,
            ImageView trailingIcon,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText,
            TextView valueText
    ) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IconTextRowBinding bind(View rootView) {
        int viewId = ResourceIds.leadingIcon;
        // Unchecked cast: a view of another type under this id throws ClassCastException before
        // the null check runs.
        ImageView leadingIcon = (ImageView) findChildViewById(rootView, viewId);
        if (leadingIcon == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.trailingIcon;
        ImageView trailingIcon = (ImageView) findChildViewById(rootView, viewId);
        if (trailingIcon == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.primaryText;
        // Each text lookup uses its own id; because all four share the TextView type, the id alone
        // decides which view lands in which field.
        TextView primaryText = (TextView) findChildViewById(rootView, viewId);
        if (primaryText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.secondaryText;
        TextView secondaryText = (TextView) findChildViewById(rootView, viewId);
        if (secondaryText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.tertiaryText;
        TextView tertiaryText = (TextView) findChildViewById(rootView, viewId);
        if (tertiaryText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.valueText;
        TextView valueText = (TextView) findChildViewById(rootView, viewId);
        if (valueText == null) {
            throw missingView(rootView, viewId);
        }

        // Unlike several sibling bindings, the argument order here matches the field declaration
        // order.
        return new IconTextRowBinding(
                (ConstraintLayout) rootView,
                leadingIcon,
                trailingIcon,
                primaryText,
                secondaryText,
                tertiaryText,
                valueText
        );
    }

    public static IconTextRowBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static IconTextRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the inflated row, not the parent, is returned and
        // bound; parent only shapes the layout params.
        View view = layoutInflater.inflate(LayoutRes.iconTextRow, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
