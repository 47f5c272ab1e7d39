/*
 * Binds a ConstraintLayout-rooted item made of an ImageView and three TextViews (title, subtitle,
 * detail). inflate inflates the imageTextItem layout and hands the root to bind. bind finds the
 * image first and then the three texts, and constructs the binding only after all four are
 * non-null. A missing view ends the single-pass loop and surfaces as a NullPointerException naming
 * the first absent id.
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

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor takes detail, image, subtitle, title, an order unlike both the field list
     * and the lookup order in bind. Because three of these parameters are TextViews, mixing them
     * up would still compile without error.
     */
    private ImageTextBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView detailText,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added to parent
        // here, and parent must then be non-null.
        View root = inflater.inflate(LayoutRes.imageTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // Lookups go image, title, subtitle, detail. id tracks the current lookup, so a failure
        // reports exactly that view's resource name.
        int id = ResourceIds.imageTextIcon;
        // A missing view breaks out to the exception below.
        do {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            break;
        }

        id = ResourceIds.imageTextTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break;
        }

        id = ResourceIds.imageTextSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break;
        }

        id = ResourceIds.imageTextDetail;
        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            break;
        }

        // Arguments are reordered to the constructor's sequence, so detailText comes first even
        // though it was looked up last.
        return new ImageTextBinding2((ConstraintLayout) rootView, detailText, imageView,
                subtitleText, titleText);
        } while (false);

        // If the id has no resource entry, getResourceName throws its own
        // Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
