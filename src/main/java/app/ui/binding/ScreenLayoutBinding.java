/*
 * Binds a screen laid out on a FrameLayout root: a nested toolbar header, a logo, a content area,
 * a progress bar, a scroll view, a RelativeLayout area and four text views. inflate builds the
 * tree from the layout resource and hands it to bind. bind resolves the toolbar include first,
 * then checks each child in a fixed order and throws on the first one missing. Two alias getters
 * expose the title and subtitle texts under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenLayoutBinding {
    private final FrameLayout rootLayout;
    public final ToolbarHeaderBinding toolbarBinding;
    public final ImageView logoImage;
    public final LinearLayout contentLayout;
    /**
     * container is the root FrameLayout itself, not a child found by id, so it and getRoot return
     * the same object.
     */
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final RelativeLayout emptyLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    private ScreenLayoutBinding(FrameLayout rootLayout, ToolbarHeaderBinding toolbarBinding, ImageView logoImage, LinearLayout contentLayout, FrameLayout container, ProgressBar progressBar, ScrollView scrollView, RelativeLayout emptyLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public static ScreenLayoutBinding bind(View rootView) {
        int id = ResourceIds.toolbar;
        View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
        if (toolbarInclude != null) {
            // ToolbarHeaderBinding.bind runs on the include's root before any other child is
            // looked up.
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarInclude);
            id = ResourceIds.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                id = ResourceIds.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // The root is cast between the content-area and progress-bar lookups. A root
                    // that is not a FrameLayout therefore gives ClassCastException only after the
                    // toolbar, logo and content area are found, and a missing one of those is
                    // reported first.
                    FrameLayout container = (FrameLayout) rootView;
                    id = ResourceIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = ResourceIds.scrollView;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = ResourceIds.emptyLayout;
                            RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (emptyLayout != null) {
                                id = ResourceIds.titleText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.subtitleText;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = ResourceIds.detailText;
                                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (detailText != null) {
                                            id = ResourceIds.footerText;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                // container is passed twice, as rootLayout and as
                                                // the container field.
                                                return new ScreenLayoutBinding(container, toolbarBinding, logoImage, contentLayout, container, progressBar, scrollView, emptyLayout, titleText, subtitleText, detailText, footerText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first id whose lookup failed; for example, with every view present except
        // detailText, the message names detailText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the root is added to parent only when attachToParent is
        // true, and that path needs parent to be non-null.
        View root = inflater.inflate(LayoutRes.screenLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // The invite screen reads these texts under its own names.
    public TextView getTxtErrorMessage() { return titleText; }
    /**
     * Returns the same view as the public subtitleText field, just as getTxtErrorMessage returns
     * titleText.
     */
    public TextView getTxtDeactivateLink() { return subtitleText; }

    public FrameLayout getRoot() {
        return rootLayout;
    }
}
