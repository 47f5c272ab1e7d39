/*
 * Binds one status row: a ConstraintLayout root with a top separator, left and right icons, a
 * label, a value and a bottom divider. bind requires all six children and reports the first
 * missing id. Besides the fields, five getters return some of the same views under other names, so
 * a caller may reach one view through two names.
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

public final class StatusRowBinding {
    private final ConstraintLayout root;
    /**
     * separator is found under ResourceIds.topDivider and footerDivider under
     * ResourceIds.bottomDivider, the same ids the form screen uses for its dividers.
     */
    public final View separator;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView labelView;
    public final TextView valueView;
    public final View footerDivider;

    private StatusRowBinding(ConstraintLayout root, View separator, ImageView leftIcon, ImageView rightIcon, TextView labelView, TextView valueView, View footerDivider) {
        this.root = root;
        this.separator = separator;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerDivider = footerDivider;
    }

    public static StatusRowBinding bind(View view) {
        // Lookups go topDivider, leftIcon, rightIcon, statusLabel, statusValue, bottomDivider. A
        // row missing only its bottom divider passes five lookups and then reports
        // ResourceIds.bottomDivider.
        int i = ResourceIds.topDivider;
        View separator = ViewBindings.findChildViewById(view, i);
        if (separator != null) {
            i = ResourceIds.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, i);
            if (leftIcon != null) {
                i = ResourceIds.rightIcon;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                if (rightIcon != null) {
                    i = ResourceIds.statusLabel;
                    TextView labelView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (labelView != null) {
                        i = ResourceIds.statusValue;
                        TextView valueView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (valueView != null) {
                            i = ResourceIds.bottomDivider;
                            View footerDivider = ViewBindings.findChildViewById(view, i);
                            if (footerDivider != null) {
                                // leftIcon and rightIcon are both ImageViews, as are labelView and
                                // valueView TextViews. Swapping either pair here would compile and
                                // misplace the views.
                                return new StatusRowBinding((ConstraintLayout) view, separator, leftIcon, rightIcon, labelView, valueView, footerDivider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StatusRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatusRowBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflated detached so bind gets the row's own root; container must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.statusRow, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /** The same views under the names the timeline rows read. */
    public TextView getSubtitle() {
        return valueView;
    }

    public TextView getTitle() {
        return labelView;
    }

    public View getBottomLine() {
        return footerDivider;
    }

    /**
     * getDivider returns the top separator; the bottom one is returned by getBottomLine.
     */
    public View getDivider() {
        return separator;
    }

    /**
     * Only rightIcon has a getter alias; leftIcon is reachable only through its field.
     */
    public ImageView getImgManual() {
        return rightIcon;
    }
}
