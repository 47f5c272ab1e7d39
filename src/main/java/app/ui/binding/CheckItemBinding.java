/*
 * Holds typed references to a check box and its label under a ConstraintLayout root. bind looks
 * both up by id and throws if either is missing. The inflate overloads build the view tree from
 * the layout resource and then hand it to bind.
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

public final class CheckItemBinding {
    private final ConstraintLayout rootLayout;
    public final AppCompatCheckBox checkBox;
    public final TextView labelText;

    private CheckItemBinding(ConstraintLayout rootLayout, AppCompatCheckBox checkBox, TextView labelText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    public static CheckItemBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // names the view that was missing; with checkBox present but labelText absent, the message
        // names labelText.
        int id = ResourceIds.checkBox;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = ResourceIds.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new CheckItemBinding((ConstraintLayout) rootView, checkBox, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CheckItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards lets parent supply layout params
        // without attaching twice; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutRes.checkItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
