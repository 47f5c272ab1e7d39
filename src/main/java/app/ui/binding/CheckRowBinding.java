/*
 * Gives typed access to a two-view row, a checkbox and its label, under a ConstraintLayout root.
 * inflate creates the row layout and passes it to bind, which returns an instance only when both
 * views exist and otherwise throws a NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CheckRowBinding {
    private final ConstraintLayout root;

    private CheckRowBinding(ConstraintLayout root, AppCompatCheckBox checkBox, TextView labelText) {
        this.root = root;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    public final AppCompatCheckBox checkBox;
    public final TextView labelText;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The checkbox is looked up first, so if both views are missing the message names
     * row_check_box. The label is searched only after the checkbox has been found.
     */
    public static CheckRowBinding bind(View rootView) {
        int id = ResourceIds.row_check_box;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = ResourceIds.row_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new CheckRowBinding((ConstraintLayout) rootView, checkBox, labelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CheckRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater size the row with parent's layout
     * params. When attachToParent is true, parent must be non-null for addView.
     */
    public static CheckRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.check_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
