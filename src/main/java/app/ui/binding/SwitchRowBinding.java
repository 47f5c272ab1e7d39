/*
 * Binds an already inflated ConstraintLayout row to its divider View, its SwitchCompat, its title
 * TextView and one more View. bind is the only way to build an instance. It looks the children up
 * in order and throws NullPointerException naming the first id it cannot find. The two label
 * getters return the switch and the title TextView under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SwitchRowBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final SwitchCompat listPageSwitcher;

    public final TextView switchTitle;

    /**
     * Filled from the view under ResourceIds.s1.
     */
    public final View v4;

    private SwitchRowBinding(ConstraintLayout rootView, View divider, SwitchCompat listPageSwitcher, TextView switchTitle, View v4) {
        this.rootView = rootView;
        this.divider = divider;
        this.listPageSwitcher = listPageSwitcher;
        this.switchTitle = switchTitle;
        this.v4 = v4;
    }

    /** The tracker settings form calls the switch and its label these. */
    public SwitchCompat getTitleLabel() {
        // Returns the SwitchCompat, not a TextView.
        return listPageSwitcher;
    }

    public TextView getSubtitleLabel() {
        // Returns switchTitle.
        return switchTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order is divider, switch, title, then the view under ResourceIds.s1. For example, with
     * the switch missing, the message names listPageSwitcher and the last two ids are never
     * searched. The root must be a ConstraintLayout, or the cast throws ClassCastException.
     */
    public static SwitchRowBinding bind(View view) {
        int id = ResourceIds.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ResourceIds.listPageSwitcher;
            SwitchCompat listPageSwitcher = (SwitchCompat)ViewBindings.findChildViewById(view, id);
            if (listPageSwitcher != null) {
                id = ResourceIds.switchTitle;
                TextView switchTitle = (TextView)ViewBindings.findChildViewById(view, id);
                if (switchTitle != null) {
                    // The id looked up for v4 is ResourceIds.s1.
                    id = ResourceIds.s1;
                    View v4 = ViewBindings.findChildViewById(view, id);
                    if (v4 != null) {
                        return new SwitchRowBinding((ConstraintLayout)view, divider, listPageSwitcher, switchTitle, v4);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        // Names the id from the last lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
