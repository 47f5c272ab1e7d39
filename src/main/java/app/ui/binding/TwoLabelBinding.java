/*
 * Wraps a ConstraintLayout holding two TextViews. bind finds primaryLabel, then secondaryLabel,
 * and throws naming the first missing id; inflate inflates LayoutRes.twoLabel and passes the
 * result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    private TwoLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView primaryLabel,
            @NonNull TextView secondaryLabel) {
        this.rootLayout = rootLayout;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @NonNull
    public static TwoLabelBinding bind(@NonNull View view) {
        // id is updated before each lookup; if primaryLabel exists but secondaryLabel does not,
        // the message names ResourceIds.secondaryLabel.
        int id = ResourceIds.primaryLabel;
        TextView primaryLabel = ViewBindings.findChildViewById(view, id);
        if (primaryLabel != null) {
            id = ResourceIds.secondaryLabel;
            TextView secondaryLabel = ViewBindings.findChildViewById(view, id);
            if (secondaryLabel != null) {
                // The root is cast to ConstraintLayout only after both labels are found, so a root
                // of another class fails with ClassCastException.
                return new TwoLabelBinding((ConstraintLayout) view, primaryLabel, secondaryLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TwoLabelBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // If attachToParent is true, viewGroup must be non-null, because addView is called on it. Binding
        // happens after the add.
        View inflated = layoutInflater.inflate(LayoutRes.twoLabel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        // If bind throws here after an attach, the inflated root stays in viewGroup.
        return bind(inflated);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // The same view that was passed to bind.
        return this.rootLayout;
    }
}
