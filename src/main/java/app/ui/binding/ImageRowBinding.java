/*
 * Binds a small row of an image, a separator view and a label text under a ConstraintLayout root.
 * It has no inflate method, so it is built only by calling bind on an existing view. bind checks
 * the three ids in order and throws with the name of the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageRowBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final View separator;
    public final TextView labelText;

    private ImageRowBinding(ConstraintLayout rootLayout, ImageView imageView, View separator,
            TextView labelText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.separator = separator;
        this.labelText = labelText;
    }

    public static ImageRowBinding bind(View nativeTree) {
        // Found under ResourceIds.imageIcon, the same id ExpandableItemBinding uses for its arrow
        // icon.
        int id = ResourceIds.imageIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(nativeTree, id);
        if (imageView != null) {
            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(nativeTree, id);
            if (separator != null) {
                id = ResourceIds.labelText;
                TextView labelText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                if (labelText != null) {
                    return new ImageRowBinding((ConstraintLayout) nativeTree, imageView, separator, labelText);
                }
            }
        }
        // id still holds the id of the failed lookup, so the message names that view.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The row's label: the currency in use, or the transfer action. */
    public TextView getCurrencyText() {
        return labelText;
    }

    /**
     * Returns the same TextView as getCurrencyText; both accessors are aliases for labelText.
     */
    public TextView getTransferButton() {
        return labelText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
