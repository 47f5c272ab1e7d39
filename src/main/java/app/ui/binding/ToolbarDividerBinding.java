/*
 * Wraps the toolbar_divider layout, a MaterialDivider, a title, an icon and close and more buttons
 * under a ConstraintLayout, in a holder. bind checks five ids in a fixed order and throws, naming
 * the first absent one. Four getters return the same bound views under other names, so callers
 * using either naming reach the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarDividerBinding {

    private final ConstraintLayout rootView;

    /**
     * A Material components divider; bind's cast requires the toolbar_divider id to hold that
     * class.
     */
    public final MaterialDivider divider;

    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * Also returned by getLeftButton.
     */
    public final ImageButton closeButton;

    /**
     * Also returned by getRightButton.
     */
    public final ImageButton moreButton;

    private ToolbarDividerBinding(
            ConstraintLayout rootView,
            MaterialDivider divider,
            TextView titleText,
            ImageView iconImage,
            ImageButton closeButton,
            ImageButton moreButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives only layout params during inflation; a true attachToParent needs a non-null
     * parent for addView.
     */
    public static ToolbarDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.toolbar_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If toolbar_close_button is absent, the divider, title and icon lookups pass and the message
     * names toolbar_close_button; moreButton is never searched.
     */
    public static ToolbarDividerBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.toolbar_divider;
            MaterialDivider divider =
                    (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.toolbar_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.toolbar_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.toolbar_close_button;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.toolbar_more_button;
            ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            return new ToolbarDividerBinding(
                    (ConstraintLayout) rootView,
                    divider,
                    titleText,
                    iconImage,
                    closeButton,
                    moreButton);
        }
        // Only a break reaches this line, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same views under the names the report views read. */
    public ImageView getDropdownView() {
        // Does no lookup: it returns the toolbar_icon view that bind stored, the same object as
        // iconImage.
        return iconImage;
    }

    public MaterialDivider getBottomDivider() {
        // Returns the stored divider field, with no new search.
        return divider;
    }

    public ImageButton getRightButton() {
        // Same object as moreButton, found under toolbar_more_button.
        return moreButton;
    }

    public ImageButton getLeftButton() {
        // Same object as closeButton, found under toolbar_close_button.
        return closeButton;
    }
}
