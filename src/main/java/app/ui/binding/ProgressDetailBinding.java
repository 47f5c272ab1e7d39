/*
 * Binds the progress-detail layout from LayoutRes.progressDetail under a ConstraintLayout root. It
 * holds a button, a title text, a status text, a frame container, an icon, a content LinearLayout
 * and a progress bar in final public fields. inflate creates the views, and bind looks each one up
 * by its ResourceIds entry in a fixed order. The first missing view stops binding with a
 * NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProgressDetailBinding {
    private final ConstraintLayout root;

    public final Button confirmButton;
    public final LinearLayout contentLayout;
    public final FrameLayout frameContainer;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    public final TextView statusText;
    public final TextView titleText;

    /**
     * The parameter order follows the lookup order in bind, not the field order. titleText and
     * statusText are both TextViews, so swapping them compiles but wires the wrong views.
     */
    private ProgressDetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button confirmButton,
            @NonNull TextView titleText,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextView statusText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    /**
     * Each lookup returns null when rootView has no descendant with that id, and the null check
     * then breaks out of the block with id still holding that value. For example, with no content
     * layout in the tree, the checks stop at contentLayoutId, and the message ends with that
     * resource's name.
     */
    public static ProgressDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.confirmButtonId;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.detailTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.frameContainerId;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ResourceIds.iconImageId;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.contentLayoutId;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.progressBarId;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.statusTextId;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all seven child views were found. The cast requires the layout
            // root to be a ConstraintLayout.
            return new ProgressDetailBinding(
                    (ConstraintLayout) rootView,
                    confirmButton,
                    titleText,
                    frameContainer,
                    iconImage,
                    contentLayout,
                    progressBar,
                    statusText);
        }
        // getResourceName turns the stored id into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent so the root gets LayoutParams, but never lets the inflater attach it.
     * Attaching is done by addView when attachToParent is true, so parent must then be non-null.
     * bind runs after the attach.
     */
    @NonNull
    public static ProgressDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.progressDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
