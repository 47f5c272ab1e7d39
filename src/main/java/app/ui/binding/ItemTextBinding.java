/*
 * Binds a text row layout with a title and two further text views, either to a view that already
 * exists or by inflating the layout first. inflate always builds the view tree unattached, adds it
 * to the parent only when asked, and then passes it to bind. bind checks the three children in
 * order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ItemTextBinding {
    private final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    private ItemTextBinding(ConstraintLayout root, AppCompatTextView titleText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemTextBinding bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.itemTextTitle;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.itemTextSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missing;
        id = ResourceIds.itemTextDetail;
        TextView detailText = ViewBindings.findChildViewById(view, id);
        if (detailText == null) break missing;
        // The root is cast rather than looked up, so only the three children can be reported as
        // missing; a root of another type throws ClassCastException here.
        return new ItemTextBinding((ConstraintLayout) view, titleText, subtitleText, detailText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while still giving the root
        // layout params from parent when parent is not null; attaching is done by hand below. With
        // a null parent and attachToParent true, the addView call throws NullPointerException.
        View root = inflater.inflate(LayoutRes.itemText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
