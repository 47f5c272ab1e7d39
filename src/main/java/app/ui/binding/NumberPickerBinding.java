/*
 * Binds a RelativeLayout root holding a NumberPicker and two divider views. Unlike the other
 * bindings it has no inflate methods, so the caller must inflate or include the layout and pass
 * the root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import app.res.ResourceIds;

public final class NumberPickerBinding {
    private final RelativeLayout rootView;

    public final NumberPicker picker;

    public final View topDivider;

    public final View bottomDivider;

    private NumberPickerBinding(RelativeLayout rootView0, NumberPicker picker0,
            View topDivider0, View bottomDivider0) {
        rootView = rootView0;
        picker = picker0;
        topDivider = topDivider0;
        bottomDivider = bottomDivider0;
    }

    /**
     * Returns the view given to bind, cast to RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NumberPickerBinding bind(View rootView0) {
        // id follows each lookup so that the error names the first missing view. If the picker is
        // absent, the dividers are not checked at all.
        int id;
        missingId: {
            id = ResourceIds.numberPicker;
            final NumberPicker picker0 = ViewBindings.<NumberPicker>findChildViewById(rootView0, id);
            if (picker0 == null) {
                break missingId;
            }

            id = ResourceIds.pickerTopDivider;
            final View topDivider0 = ViewBindings.findChildViewById(rootView0, id);
            if (topDivider0 == null) {
                break missingId;
            }

            id = ResourceIds.pickerBottomDivider;
            final View bottomDivider0 = ViewBindings.findChildViewById(rootView0, id);
            if (bottomDivider0 == null) {
                break missingId;
            }

            // The cast happens only after the three children are found, and throws
            // ClassCastException for a root that is not a RelativeLayout.
            return new NumberPickerBinding((RelativeLayout) rootView0, picker0, topDivider0, bottomDivider0);
        }
        // Reached only when a lookup broke out of the block. getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
