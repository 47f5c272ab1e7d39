/*
 * Binds the item_summary layout: bind collects a divider view, two icons and three texts under a
 * ConstraintLayout root and stops at the first one not found. It uses the same summary ids as
 * CardSummaryBinding plus topDivider, so a layout bound here must also contain that divider. The
 * inflate overloads inflate the layout and pass it to bind. The getters at the end return the same
 * objects as the public fields under other names.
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
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ItemSummaryBinding {
    private final ConstraintLayout rootView;
    /**
     * Found under ResourceIds.topDivider and also returned by getBottomLine; both names refer to
     * this one view.
     */
    public final View container;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    private ItemSummaryBinding(ConstraintLayout rootView, View container, ImageView iconStart, ImageView iconEnd,
                               TextView titleText, TextView subtitleText, TextView valueText) {
        this.rootView = rootView;
        this.container = container;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemSummaryBinding bind(@NonNull View view) {
        // The divider is checked first, so a layout lacking it fails with topDivider in the
        // message before any icon or text is looked up.
        int id = ResourceIds.topDivider;
        View container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ResourceIds.summaryStartIcon;
            ImageView iconStart = ViewBindings.findChildViewById(view, id);
            if (iconStart != null) {
                id = ResourceIds.summaryEndIcon;
                ImageView iconEnd = ViewBindings.findChildViewById(view, id);
                if (iconEnd != null) {
                    id = ResourceIds.summaryTitle;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ResourceIds.summarySubtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = ResourceIds.summaryValue;
                            TextView valueText = ViewBindings.findChildViewById(view, id);
                            if (valueText != null) {
                                // The root cast happens only after all six children are found; a
                                // root of another type then throws ClassCastException rather than
                                // the NullPointerException below.
                                return new ItemSummaryBinding((ConstraintLayout) view, container, iconStart, iconEnd, titleText, subtitleText, valueText);
                            }
                        }
                    }
                }
            }
        }
        // `id` still holds the last id tried, because each branch sets it before its lookup, so
        // the message names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.item_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The same views under the names the timeline rows read. */
    public TextView getExplore() {
        // Returns valueText; getLabel and getTitle likewise return subtitleText and titleText, and
        // iconStart has no alias.
        return valueText;
    }

    public TextView getLabel() {
        return subtitleText;
    }

    public TextView getTitle() {
        return titleText;
    }

    public View getBottomLine() {
        return container;
    }

    public ImageView getImgManual() {
        return iconEnd;
    }
}
