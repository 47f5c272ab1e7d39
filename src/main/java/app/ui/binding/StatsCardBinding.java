/*
 * Binds a stats card with a ConstraintLayout root to an icon, a badge image and three texts:
 * label, value and detail. bind finds them in that order and throws, naming the first missing ID.
 * The last four getters return the same views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class StatsCardBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView detailText;

    private StatsCardBinding(ConstraintLayout rootView, ImageView iconView, ImageView badgeView, TextView labelText, TextView valueText, TextView detailText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StatsCardBinding bind(View view) {
        // Set before each search. If the icon and badge are found but no cardLabel exists, the
        // message names cardLabel.
        int id;
        // iconImage is the same ID MapScreenBinding2 uses for its first icon, and here it must
        // resolve to an ImageView.
        id = ResourceIds.iconImage;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = ResourceIds.badgeImage;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (badgeView != null) {
                id = ResourceIds.cardLabel;
                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelText != null) {
                    id = ResourceIds.cardValue;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        id = ResourceIds.cardDetail;
                        TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (detailText != null) {
                            // The root is cast last, so a root that is not a ConstraintLayout
                            // fails with ClassCastException only after all five lookups succeed.
                            return new StatsCardBinding((ConstraintLayout) view, iconView, badgeView, labelText, valueText, detailText);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StatsCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view. addView does that when attachToParent is true,
        // which needs a non-null parent.
        View view = inflater.inflate(LayoutRes.statsCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /** The same views under the names the timeline rows read. */
    public TextView getMetric() {
        // Returns valueText, the view found under cardValue.
        return valueText;
    }

    public TextView getLabel() {
        return labelText;
    }

    /**
     * Returns detailText, found under cardDetail, and not badgeView. The badge ImageView is
     * reached through getImgManual instead.
     */
    public TextView getBadge() {
        return detailText;
    }

    public ImageView getImgManual() {
        return badgeView;
    }
}
