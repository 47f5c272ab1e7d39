/*
 * Binds the dialog_actions layout: bind looks up a title, a message, a confirm button and two side
 * texts under the root ConstraintLayout, one at a time in that order. It builds the binding only
 * once all five are found and otherwise throws naming the first one absent. The inflate overloads
 * create the view tree from the layout and pass it to bind, and getRoot returns the root so
 * callers can attach or show it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DialogActionsBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView messageText;
    public final AppCompatButton confirmButton;
    public final TextView leftText;
    public final TextView rightText;

    /**
     * Private, so instances come only from bind, and every public field is non-null once
     * constructed.
     */
    private DialogActionsBinding(ConstraintLayout rootView, TextView titleText, TextView messageText,
                                 AppCompatButton confirmButton, TextView leftText, TextView rightText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActionsBinding bind(@NonNull View view) {
        // Lookups stop at the first absent id; a missing confirmButton, for example, is reported
        // by that name even though title and message were already found.
        int id = ResourceIds.dialogTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds.dialogMessage;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText != null) {
                id = ResourceIds.confirmButton;
                // findChildViewById is generic, so the type here is an unchecked cast; a view
                // under confirmButton that is not an AppCompatButton fails with ClassCastException
                // instead of the missing-view error.
                AppCompatButton confirmButton = ViewBindings.findChildViewById(view, id);
                if (confirmButton != null) {
                    id = ResourceIds.leftText;
                    TextView leftText = ViewBindings.findChildViewById(view, id);
                    if (leftText != null) {
                        id = ResourceIds.rightText;
                        TextView rightText = ViewBindings.findChildViewById(view, id);
                        if (rightText != null) {
                            return new DialogActionsBinding((ConstraintLayout) view, titleText, messageText, confirmButton, leftText, rightText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogActionsBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no ViewGroup to build layout params for the root from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.dialog_actions, parent, false);
        // attachToParent true needs a non-null parent; the view is added before bind runs, so a
        // bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
