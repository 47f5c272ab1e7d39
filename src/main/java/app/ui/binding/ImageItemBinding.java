/*
 * Binds the image item layout, a RelativeLayout holding one required image view, either from an
 * existing view through bind or by inflating the layout first and then binding it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * View binding for the image item layout.
 */
public final class ImageItemBinding {
    private final RelativeLayout root;
    /** Displayed image. */
    public final AppCompatImageView image;

    private ImageItemBinding(RelativeLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    public static ImageItemBinding bind(View view) {
        int imageId = ResourceIds.image;
        AppCompatImageView image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, imageId);
        if (image == null) {
            String name = view.getResources().getResourceName(imageId);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return new ImageItemBinding((RelativeLayout) view, image);
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
     * view itself when asked. parent must be non-null when attachToParent is true because addView
     * is called on it. The new view then goes through bind, which throws if the image id is
     * absent.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
