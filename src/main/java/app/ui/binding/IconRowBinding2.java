/*
 * Binds the three child views of an icon row layout, a title, an icon image and a subtitle, to
 * final fields. inflate builds the layout and hands its root to bind, which finds each view by ID
 * in that order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconRowBinding2 {
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    private IconRowBinding2(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconRowBinding2 bind(@NonNull View rootView) {
        // Lookups run title, icon, subtitle; the first absent one stops the chain with id still
        // set to its ID.
        int id = ResourceIds.icon_row_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ResourceIds.icon_row_icon;
            // The generic lookup casts the found view to ImageView at this assignment, so a view
            // of another class under this ID throws ClassCastException here instead of failing the
            // null check.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.icon_row_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new IconRowBinding2(
                            (ConstraintLayout) rootView,
                            titleText,
                            iconImage,
                            subtitleText
                    );
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static IconRowBinding2 inflate(LayoutInflater inflater) {
        // With no parent the root is inflated detached, and its layout attributes produce no
        // LayoutParams until something adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutRes.icon_row_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
