/*
 * Inflates or binds a small layout with an icon, a label and a value text inside a
 * ConstraintLayout root, and keeps typed references to the three children. Both inflate overloads
 * end in bind. bind looks up the children in order and throws a NullPointerException naming the
 * first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IconLabelValueBinding {
    private final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    public final TextView value;

    private IconLabelValueBinding(ConstraintLayout root, ImageView icon, TextView label, TextView value) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static IconLabelValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached, with parent only supplying layout params. When
     * attachToParent is true the view is added afterwards, so parent must then be non-null.
     */
    public static IconLabelValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.iconLabelValue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose children carry the three ids, but the root must also be a
     * ConstraintLayout or the final cast throws ClassCastException.
     */
    public static IconLabelValueBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.labelIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.labelValueText;
            TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new IconLabelValueBinding((ConstraintLayout) rootView, icon, label, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
