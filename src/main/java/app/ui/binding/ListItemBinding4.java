/*
 * Binds the selectable option item layout, a LinearLayout root with an icon and a label. inflate
 * loads the layout from the app's R.layout class and passes its root to bind. The root itself
 * serves as both the binding root and the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ListItemBinding4 {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    private final LinearLayout rootView;

    /**
     * container and rootView receive the same LinearLayout from bind.
     */
    private ListItemBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    /**
     * This returns the same ImageView as the public icon field.
     */
    @NonNull
    public ImageView getSelectionIcon() {
        return this.icon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListItemBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(tech.branozo.atto.R.layout.selectable_option_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding4 bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when both children exist. findChildViewById skips the root
        // itself, so the container cannot be found by ID and is taken from this cast instead.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int i = ResourceIds.item_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = ResourceIds.item_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                return new ListItemBinding4(linearLayout, linearLayout, imageView, textView);
            }
        }
        // i names the missing child; if item_icon is found but item_label is not, the message
        // names item_label.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
