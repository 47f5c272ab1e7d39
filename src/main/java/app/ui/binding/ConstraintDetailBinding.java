/*
 * Gives typed access to a ConstraintLayout-rooted layout made of a button, a title and a footer
 * TextView, a FrameLayout container, an icon, a LinearLayout of content and a progress bar.
 * inflate inflates that layout and delegates to bind; bind can also be called on a root the caller
 * inflated itself. bind resolves all seven children in a fixed order inside a do-while(false)
 * block. On success it returns a fully populated instance; at the first miss it leaves the block
 * and throws a NullPointerException that names that view's resource.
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

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor is private, so an instance can only be obtained through bind. Its parameter
     * order differs from the field order, and the call in bind must match it.
     */
    private ConstraintDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button button,
            @NonNull TextView titleText,
            @NonNull FrameLayout container,
            @NonNull ImageView icon,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.container = container;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent, and nothing is attached.
     */
    @NonNull
    public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater use the parent's layout
        // parameters for the root. The root is added by hand only when attachToParent is true, and
        // a null parent in that case fails at addView.
        View root = inflater.inflate(LayoutRes.constraintDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintDetailBinding bind(@NonNull View rootView) {
        // The do-while(false) is a single pass that break can leave early. id is reassigned before
        // every lookup, so the thrown message names the view that was missing rather than the last
        // id in the list.
        int id = ResourceIds.detailButton;
        // A missing view breaks out to the exception below.
        do {
        // Each cast fixes the expected widget class. A view that has the right id but a different
        // class fails with ClassCastException instead of the missing-view error.
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break;
        }

        id = ResourceIds.detailTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break;
        }

        id = ResourceIds.detailContainer;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break;
        }

        id = ResourceIds.detailIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break;
        }

        id = ResourceIds.detailContent;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break;
        }

        id = ResourceIds.detailProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break;
        }

        id = ResourceIds.detailFooter;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break;
        }

        // Two TextViews are passed here, titleText second and footerText last. Because they share
        // a type, swapping them would still compile and would bind the wrong views.
        return new ConstraintDetailBinding((ConstraintLayout) rootView, button, titleText,
                container, icon, contentLayout, progressBar, footerText);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
