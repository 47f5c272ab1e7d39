/*
 * Holds direct references to the check box and the label inside one row whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Both inflate overloads build
 * the view tree and hand it to bind. bind finds each required child by resource id and returns a
 * filled instance, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class CheckBoxRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private CheckBoxRowBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatCheckBox checkBox,
                               @NonNull TextView label) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView label;

    public static CheckBoxRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater build layout
        // params from the parent without adding the view; adding happens in the next step only
        // when asked.
        final View root = inflater.inflate(LayoutRes.checkBoxRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View root) {
        int id;
        // The id variable is set before each lookup, so after the break it still holds the id that
        // was not found; if the check box exists but the label does not, the message names the
        // label's id.
        missingId:
        {
            id = ResourceIds.checkBoxRowCheckBox;
            final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(root, id);
            if (checkBox != null) {
                id = ResourceIds.checkBoxRowLabel;
                final TextView label = ViewBindings.findChildViewById(root, id);
                if (label != null) {
                    return new CheckBoxRowBinding((ConstraintLayout) root,
                            checkBox,
                            label);
                }
            }
            break missingId;
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
