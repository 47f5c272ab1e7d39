/*
 * Wraps a layout with a ConstraintLayout root and a single ImageView, and gives callers both
 * through getRoot and the image field. inflate builds the tree and passes it to bind, which
 * returns the binding when the image id is found and otherwise throws a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class ImageBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ImageBinding(@NonNull ConstraintLayout rootView,
                         @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView image;

    public static ImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Passing the parent but false for attaching lets the inflater size the root from the
        // parent's layout params, while the flag check below decides whether to add it.
        final View root = inflater.inflate(LayoutRes.imageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.imageLayoutImage;
            final ImageView image = ViewBindings.findChildViewById(root, id);
            if (image != null) {
                // The cast presumes the root is a ConstraintLayout, which the image lookup does
                // not verify.
                return new ImageBinding((ConstraintLayout) root,
                        image);
            }
            break missingId;
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
