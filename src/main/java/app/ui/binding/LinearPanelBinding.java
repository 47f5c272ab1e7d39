/*
 * Binds the linear_panel layout, a LinearLayout root with twelve required descendants: several
 * rows, texts, a media frame, a divider and a badge image. bind looks them up in declaration order
 * and constructs the binding only after all twelve are non-null, so a returned binding never holds
 * a null field. The inflate overloads create the tree from the layout and then call bind, and
 * getRoot returns the root for placing on screen. Every field is final and set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearPanelBinding {
    /**
     * The root here is a LinearLayout rather than a ConstraintLayout, so bind casts to that type
     * and getRoot returns it.
     */
    private final LinearLayout rootView;
    public final LinearLayout headerRow;
    public final TextView titleText;
    public final LinearLayout contentRow;
    public final LinearLayout footerRow;
    /**
     * Typed FrameLayout; a view under mediaFrame of another class fails with ClassCastException
     * when assigned in bind.
     */
    public final FrameLayout mediaFrame;
    public final TextView primaryText;
    public final LinearLayout actionRow;
    public final TextView actionText;
    public final View divider;
    /**
     * Typed AppCompatImageView, not ImageView, so the view under badgeImage must be that class or
     * a subclass.
     */
    public final AppCompatImageView badgeImage;
    public final TextView subtitleText;
    public final TextView captionText;

    /**
     * Private; the only caller is bind, which passes a non-null view for every parameter.
     */
    private LinearPanelBinding(LinearLayout rootView, LinearLayout headerRow, TextView titleText,
                               LinearLayout contentRow, LinearLayout footerRow, FrameLayout mediaFrame,
                               TextView primaryText, LinearLayout actionRow, TextView actionText,
                               View divider, AppCompatImageView badgeImage, TextView subtitleText, TextView captionText) {
        this.rootView = rootView;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.contentRow = contentRow;
        this.footerRow = footerRow;
        this.mediaFrame = mediaFrame;
        this.primaryText = primaryText;
        this.actionRow = actionRow;
        this.actionText = actionText;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearPanelBinding bind(@NonNull View view) {
        // The nesting makes the order significant: the first absent id in this sequence is the one
        // reported, and views found before it are dropped. For example, if only captionText is
        // absent, all eleven earlier lookups succeed and the message names captionText.
        int id = ResourceIds.headerRow;
        LinearLayout headerRow = ViewBindings.findChildViewById(view, id);
        if (headerRow != null) {
            // The title and subtitle use the panelTitle and panelSubtitle ids, while their fields
            // are titleText and subtitleText.
            id = ResourceIds.panelTitle;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.contentRow;
                LinearLayout contentRow = ViewBindings.findChildViewById(view, id);
                if (contentRow != null) {
                    id = ResourceIds.footerRow;
                    LinearLayout footerRow = ViewBindings.findChildViewById(view, id);
                    if (footerRow != null) {
                        id = ResourceIds.mediaFrame;
                        FrameLayout mediaFrame = ViewBindings.findChildViewById(view, id);
                        if (mediaFrame != null) {
                            id = ResourceIds.primaryText;
                            TextView primaryText = ViewBindings.findChildViewById(view, id);
                            if (primaryText != null) {
                                id = ResourceIds.actionRow;
                                LinearLayout actionRow = ViewBindings.findChildViewById(view, id);
                                if (actionRow != null) {
                                    id = ResourceIds.actionText;
                                    TextView actionText = ViewBindings.findChildViewById(view, id);
                                    if (actionText != null) {
                                        id = ResourceIds.divider;
                                        View divider = ViewBindings.findChildViewById(view, id);
                                        if (divider != null) {
                                            id = ResourceIds.badgeImage;
                                            AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
                                            if (badgeImage != null) {
                                                id = ResourceIds.panelSubtitle;
                                                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    id = ResourceIds.captionText;
                                                    TextView captionText = ViewBindings.findChildViewById(view, id);
                                                    if (captionText != null) {
                                                        // The root cast comes after all twelve lookups; a
                                                        // root that is not a LinearLayout throws
                                                        // ClassCastException rather than the
                                                        // NullPointerException below.
                                                        return new LinearPanelBinding((LinearLayout) view, headerRow, titleText, contentRow, footerRow, mediaFrame, primaryText, actionRow, actionText, divider, badgeImage, subtitleText, captionText);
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
            }
        }
        // getResourceName turns the numeric id into its resource name for the message; `id` always
        // holds the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LinearPanelBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; parent is used only for layout params and the view is
        // added separately below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutRes.linear_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
