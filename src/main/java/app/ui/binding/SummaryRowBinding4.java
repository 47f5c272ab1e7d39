/*
 * Binds a summary row whose root is a LinearLayout to an icon, a detail ConstraintLayout, title,
 * value and subtitle texts, an action LinearLayout and an action text. bind looks them up in that
 * order with ViewBindings.findChildViewById and throws a NullPointerException naming the first one
 * absent. inflate builds the layout and passes it to bind. getRoot and getRootView return the same
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SummaryRowBinding4 {
    private final LinearLayout rootView;

    public final ImageView iconView;

    public final ConstraintLayout detailLayout;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView subtitleText;

    /**
     * A second LinearLayout, found as a descendant under summaryActionLayout, and so a different
     * object from the root.
     */
    public final LinearLayout actionLayout;

    public final TextView actionText;

    private SummaryRowBinding4(
            LinearLayout rootView,
            ImageView iconView,
            ConstraintLayout detailLayout,
            TextView titleText,
            TextView valueText,
            TextView subtitleText,
            LinearLayout actionLayout,
            TextView actionText
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryRowBinding4 bind(View view) {
        // Each lookup writes its ID here first. If summaryActionLayout is found but
        // summaryActionText is not, id is summaryActionText when the exception is built, and the
        // message names it.
        int id;
        id = ResourceIds.summaryIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = ResourceIds.summaryDetail;
            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (detailLayout != null) {
                id = ResourceIds.summaryTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.summaryValue;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        id = ResourceIds.summarySubtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = ResourceIds.summaryActionLayout;
                            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (actionLayout != null) {
                                id = ResourceIds.summaryActionText;
                                TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (actionText != null) {
                                    // The root is cast only after all seven children are found,
                                    // and a root that is not a LinearLayout throws
                                    // ClassCastException.
                                    return new SummaryRowBinding4((LinearLayout) view, iconView, detailLayout, titleText, valueText, subtitleText, actionLayout, actionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SummaryRowBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SummaryRowBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added with addView when attachToParent is true, so
        // parent must be non-null in that case.
        View view = inflater.inflate(LayoutRes.summaryRow4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same root as getRoot.
     */
    public LinearLayout getRootView() {
        return rootView;
    }
}
