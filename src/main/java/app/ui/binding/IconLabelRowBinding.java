/*
 * Binds a LinearLayout row that holds one AppCompatImageView icon and one label TextView. bind
 * requires both children, checking the icon first, and throws a NullPointerException naming the
 * missing id. inflate creates the row from its layout resource and hands it to bind.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconLabelRowBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView iconImage;
    public final TextView labelText;

    private IconLabelRowBinding(LinearLayout rootView, AppCompatImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconLabelRowBinding bind(View rootView) {
        int viewId = ResourceIds.rowIcon;
        // The cast throws ClassCastException if the view under this id is not an
        // AppCompatImageView.
        AppCompatImageView iconImage = (AppCompatImageView) findChildViewById(rootView, viewId);
        if (iconImage == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.rowLabel;
        TextView labelText = (TextView) findChildViewById(rootView, viewId);
        if (labelText == null) {
            throw missingView(rootView, viewId);
        }

        // The root cast to LinearLayout comes after both lookups succeed.
        return new IconLabelRowBinding((LinearLayout) rootView, iconImage, labelText);
    }

    public static IconLabelRowBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static IconLabelRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the row root, which bind
        // needs; a given parent only supplies layout params.
        View view = layoutInflater.inflate(LayoutRes.iconLabelRow, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an unknown id.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
