/*
 * Binds the icon_label layout, whose ConstraintLayout root must contain an image and a text view.
 * bind checks the image first, then the label, and throws naming the first one not found; both
 * inflate overloads go through bind, so a returned binding always holds both children.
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

public final class IconLabelBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final TextView labelText;

    private IconLabelBinding(ConstraintLayout rootView, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static IconLabelBinding bind(@NonNull View view) {
        // If iconImage is absent, labelText is never looked up and the message names iconImage.
        int id = ResourceIds.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ResourceIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                return new IconLabelBinding((ConstraintLayout) view, iconImage, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached below only when
        // attachToParent is true, which requires a non-null parent.
        View view = inflater.inflate(LayoutRes.icon_label, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
