/*
 * Binds a two-text row: two text views and a divider under a ConstraintLayout root. bind checks
 * each by ID in order and returns a binding only when all three exist, otherwise throwing a
 * NullPointerException whose message names the ID that was not found. inflate inflates the layout
 * and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TwoTextRowBinding {
    private final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View dividerView;

    private TwoTextRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull View dividerView
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.dividerView = dividerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View rootView) {
        // The first text is looked up with the shared ResourceIds.header, which SearchListBinding3
        // expects on a ConstraintLayout. In this layout the view under that ID must be a TextView,
        // or the assignment throws ClassCastException.
        int id = ResourceIds.header;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.two_text_row_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.two_text_row_divider;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    return new TwoTextRowBinding(
                            (ConstraintLayout) rootView,
                            firstText,
                            secondText,
                            dividerView
                    );
                }
            }
        }
        // For instance, with both texts present but no divider, id equals two_text_row_divider
        // here.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static TwoTextRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutRes.two_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
