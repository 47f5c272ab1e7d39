/*
 * Binds the two_label_row layout, a LinearLayout root holding two text views. inflate creates the
 * view tree and passes its root to bind, which looks up first_label and then second_label and
 * throws if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class TwoLabelRowBinding {
    @NonNull
    public final TextView first;
    @NonNull
    public final TextView second;
    private final LinearLayout rootView;

    /**
     * first and second are both TextViews, so only their position in the arguments tells them
     * apart.
     */
    private TwoLabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TwoLabelRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoLabelRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.two_label_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLabelRowBinding bind(@NonNull View rootView) {
        // i holds the ID being looked up. If first_label is found but second_label is not, the
        // exception names second_label.
        int i = ResourceIds.first_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = ResourceIds.second_label;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new TwoLabelRowBinding((LinearLayout) rootView, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
