/*
 * Wraps the FrameLayout built from LayoutRes.item_pulsator with typed references to eighteen
 * views. These include app widgets such as CustomPulsator, RedInfoBannerView and the time clock
 * header and action button, along with a ViewStub. inflate creates the view, optionally adds it to
 * the parent, and calls bind. bind finds each child by id in order and either returns the full
 * binding or throws NullPointerException naming the first absent id. The root view is stored
 * twice: as the private rootView returned by getRoot, and as the public rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.customClasses.CustomPulsator;
import tech.branozo.atto.ui.timeclock.oldimpl.view.views.TimeClockActionButtonView;
import tech.branozo.atto.ui.timeclock.oldimpl.view.views.TimeClockHeaderView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;

public final class PulsatorBinding {
    private final FrameLayout rootView;

    public final View background;

    public final ImageView icon;

    public final TextView label;

    public final CustomPulsator pulsator;

    public final Guideline guideline;

    /**
     * Always the same object as rootView; bind takes it from the root rather than from a lookup.
     */
    public final FrameLayout rootLayout;

    public final RelativeLayout contentLayout;

    /**
     * Kept as a reference to the stub. Once the stub is inflated, a ViewStub removes itself from
     * its parent, so this field then points at a view no longer in the tree.
     */
    public final ViewStub contentStub;

    public final ImageView statusImage;

    public final View statusView;

    public final RelativeLayout statusLayout;

    public final RedInfoBannerView redInfoBanner;

    public final ImageView image;

    public final ConstraintLayout mainLayout;

    public final LinearLayout buttonsLayout;

    public final TimeClockActionButtonView actionButton;

    public final TimeClockHeaderView timeClockHeader;

    public final TextView messageText;

    private PulsatorBinding(FrameLayout rootView, View background, ImageView icon, TextView label, CustomPulsator pulsator, Guideline guideline, FrameLayout rootLayout, RelativeLayout contentLayout, ViewStub contentStub, ImageView statusImage, View statusView, RelativeLayout statusLayout, RedInfoBannerView redInfoBanner, ImageView image, ConstraintLayout mainLayout, LinearLayout buttonsLayout, TimeClockActionButtonView actionButton, TimeClockHeaderView timeClockHeader, TextView messageText) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.label = label;
        this.pulsator = pulsator;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.contentStub = contentStub;
        this.statusImage = statusImage;
        this.statusView = statusView;
        this.statusLayout = statusLayout;
        this.redInfoBanner = redInfoBanner;
        this.image = image;
        this.mainLayout = mainLayout;
        this.buttonsLayout = buttonsLayout;
        this.actionButton = actionButton;
        this.timeClockHeader = timeClockHeader;
        this.messageText = messageText;
    }

    /**
     * Lookups run from background through messageText, each only if the previous one succeeded.
     * The id variable carries the current id into the error message. For example, if redInfoBanner
     * is missing, the message names redInfoBanner and image through messageText are never
     * searched.
     */
    public static PulsatorBinding bind(View view) {
        int id = ResourceIds.background;
        View background = ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = ResourceIds.icon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = ResourceIds.label;
                TextView label = (TextView)ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    id = ResourceIds.pulsator;
                    CustomPulsator pulsator = (CustomPulsator)ViewBindings.findChildViewById(view, id);
                    if (pulsator != null) {
                        id = ResourceIds.guideline;
                        Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, id);
                        if (guideline != null) {
                            // The root is cast here, midway through the chain and without a
                            // lookup, because findChildViewById searches only below the root. A
                            // non-FrameLayout root throws ClassCastException at this point, before
                            // contentLayout is checked.
                            FrameLayout rootLayout = (FrameLayout)view;
                            id = ResourceIds.contentLayout;
                            RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = ResourceIds.contentStub;
                                // The stub is found only while it is still in the hierarchy, so
                                // bind has to run before the stub is inflated.
                                ViewStub contentStub = (ViewStub)ViewBindings.findChildViewById(view, id);
                                if (contentStub != null) {
                                    id = ResourceIds.statusImage;
                                    ImageView statusImage = (ImageView)ViewBindings.findChildViewById(view, id);
                                    if (statusImage != null) {
                                        id = ResourceIds.statusView;
                                        View statusView = ViewBindings.findChildViewById(view, id);
                                        if (statusView != null) {
                                            id = ResourceIds.statusLayout;
                                            RelativeLayout statusLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                            if (statusLayout != null) {
                                                id = ResourceIds.redInfoBanner;
                                                RedInfoBannerView redInfoBanner = (RedInfoBannerView)ViewBindings.findChildViewById(view, id);
                                                if (redInfoBanner != null) {
                                                    id = ResourceIds.image;
                                                    ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
                                                    if (image != null) {
                                                        id = ResourceIds.mainLayout;
                                                        ConstraintLayout mainLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                        if (mainLayout != null) {
                                                            id = ResourceIds.buttonsLayout;
                                                            LinearLayout buttonsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                            if (buttonsLayout != null) {
                                                                id = ResourceIds.actionButton;
                                                                TimeClockActionButtonView actionButton = (TimeClockActionButtonView)ViewBindings.findChildViewById(view, id);
                                                                if (actionButton != null) {
                                                                    id = ResourceIds.timeClockHeader;
                                                                    TimeClockHeaderView timeClockHeader = (TimeClockHeaderView)ViewBindings.findChildViewById(view, id);
                                                                    if (timeClockHeader != null) {
                                                                        id = ResourceIds.messageText;
                                                                        TextView messageText = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (messageText != null) {
                                                                            // rootLayout fills both the rootView and rootLayout
                                                                            // parameters.
                                                                            return new PulsatorBinding(rootLayout, background, icon, label, pulsator, guideline, rootLayout, contentLayout, contentStub, statusImage, statusView, statusLayout, redInfoBanner, image, mainLayout, buttonsLayout, actionButton, timeClockHeader, messageText);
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
                        }
                    }
                }
            }
        }

        // Reached with id set to the first id whose lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PulsatorBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    public static PulsatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind receives the item root. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View view = inflater.inflate(LayoutRes.item_pulsator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Same object as rootLayout.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
