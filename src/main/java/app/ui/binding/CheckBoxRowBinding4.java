/*
 * Gives typed access to a checkbox row: the checkbox, its label and the ConstraintLayout root.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up the checkbox, then
 * the label, and either returns the holder or throws naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxRowBinding4 {

    public final AppCompatCheckBox checkBox;

    private final ConstraintLayout root;

    public final TextView label;

    /**
     * Private, so instances only come from bind once both children were found.
     */
    private CheckBoxRowBinding4(ConstraintLayout root,
            AppCompatCheckBox checkBox,
            TextView label) {
        this.root = root;
        this.checkBox = checkBox;
        this.label = label;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CheckBoxRowBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckBoxRowBinding4 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because it would then return the parent instead
        // of the row. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutRes.check_box_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckBoxRowBinding4 bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.row_check_box;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = ResourceIds.row_label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {

                return new CheckBoxRowBinding4((ConstraintLayout) rootView, checkBox, label);
            }
        }
        // For example, if the checkbox is found but the label is missing, id is left at row_label,
        // so that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
