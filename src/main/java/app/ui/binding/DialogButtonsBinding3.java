/*
 * Inflates or binds the dialog buttons layout, exposing a button row, two text views and the
 * positive and negative buttons. Both inflate overloads end in bind. bind checks the five required
 * children in a fixed order before casting the root to ConstraintLayout and building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class DialogButtonsBinding3 {
    private final ConstraintLayout root;

    public final LinearLayout row;

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final TextView textFirst;

    public final TextView textSecond;

    private DialogButtonsBinding3(
             ConstraintLayout root,
             LinearLayout row,
             TextView textFirst,
             TextView textSecond,
             AppCompatButton positiveButton,
             AppCompatButton negativeButton
    ) {
        this.root = root;
        this.row = row;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static DialogButtonsBinding3 inflate(LayoutInflater inflater) {
        // Convenience form with no parent, so the view is inflated without parent layout
        // parameters and not added anywhere.
        return inflateAttached(inflater, null, false);
    }

    public static DialogButtonsBinding3 inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the view is added to parent
        // here, so a null parent is only valid with false.
        View view = inflater.inflate(LayoutIds.dialogButtons, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogButtonsBinding3 bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // The row is checked first, so a layout missing both the row and a button reports only
            // the row.
            id = ViewIds.buttonRow;
            LinearLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }

            id = ViewIds.dialogTextFirst;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ViewIds.dialogTextSecond;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ViewIds.positiveButton;
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = ViewIds.negativeButton;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            // textFirst and textSecond share the TextView type, as do the two buttons. Their
            // positions in this call must therefore follow the constructor's parameter order to
            // land in the right fields.
            return new DialogButtonsBinding3((ConstraintLayout) rootView, row, textFirst, textSecond,
                        positiveButton, negativeButton);
        }
        // Only reached via break; the message carries the resource name of the first missing
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
