/*
 * Binds a LinearLayout-rooted layout holding a divider and two buttons, one typed as a plain
 * Button and one as an AppCompatButton, and exposes them as public final fields. Both inflate
 * overloads inflate the buttonPair layout and hand its root to bind. bind looks up the divider,
 * then the action button, then the secondary button. The private constructor is reached only after
 * all three lookups return non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final View dividerView;

    private ButtonPairBinding2(
            @NonNull LinearLayout rootView,
            @NonNull View dividerView,
            @NonNull Button actionButton,
            @NonNull AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static ButtonPairBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, and attaching is done by the explicit addView below.
        // That call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.buttonPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding2 bind(@NonNull View rootView) {
        // Lookups run in the order divider, action, secondary, and id is overwritten before each
        // one. A failure therefore reports the first missing view in that order.
        int id = ResourceIds.buttonPairDivider;
        // A missing view breaks out to the exception below.
        do {
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            break;
        }

        id = ResourceIds.buttonPairAction;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break;
        }

        id = ResourceIds.buttonPairSecondary;
        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            break;
        }

        // Arguments follow the constructor's order (root, divider, action, secondary), not the
        // field declaration order. The root must be a LinearLayout or the cast throws.
        return new ButtonPairBinding2((LinearLayout) rootView, dividerView, actionButton,
                secondaryButton);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
