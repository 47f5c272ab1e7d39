/*
 * Holds typed references to the views of one inflated check-box row: two check boxes, three text
 * views and a divider. The static inflate methods build the layout and pass its root to bind. bind
 * looks up each required child by ID and either returns a binding holding all of them or throws,
 * naming the first ID it could not find. The fields are final and set once in the private
 * constructor, so a binding exists only when every view was found, and callers reach the row
 * itself through getRoot.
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

public final class CheckBoxRowBinding3 {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
     */
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox firstCheckBox;

    @NonNull
    public final AppCompatCheckBox secondCheckBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View divider;

    private CheckBoxRowBinding3(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox firstCheckBox,
            @NonNull AppCompatCheckBox secondCheckBox,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView statusText,
            @NonNull View divider
    ) {
        this.root = root;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckBoxRowBinding3 bind(@NonNull View rootView) {
        // The id variable is reassigned just before each lookup, so when a lookup fails and
        // control drops out of the nested ifs it still holds the ID that was not found. For
        // example, if the second check box is absent, id equals check_box_row_second_check_box at
        // the throw below.
        int id = ResourceIds.check_box_row_first_check_box;
        AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (firstCheckBox != null) {
            id = ResourceIds.check_box_row_second_check_box;
            AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox != null) {
                id = ResourceIds.check_box_row_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.check_box_row_subtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIds.check_box_row_status;
                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = ResourceIds.check_box_row_divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new CheckBoxRowBinding3(
                                        (ConstraintLayout) rootView,
                                        firstCheckBox,
                                        secondCheckBox,
                                        titleText,
                                        subtitleText,
                                        statusText,
                                        divider
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the resource name of that ID goes into the
        // message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static CheckBoxRowBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxRowBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater apply the root's layout parameters for that parent,
        // while false keeps it detached so attaching happens only below when asked.
        View root = inflater.inflate(LayoutRes.check_box_row_3, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
