/*
 * Binds a dialog button bar: a LinearLayout root holding a divider view and cancel and confirm
 * buttons. inflate builds it from LayoutRes.dialog_buttons and calls bind. bind resolves the three
 * children by ID in order and throws NullPointerException with the resource name of the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class DialogButtonsBinding {
    /**
     * Only reachable through getRoot; it is the view that was passed to bind.
     */
    private final LinearLayout rootLayout;

    public final View divider;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;

    private DialogButtonsBinding(LinearLayout rootLayout, View divider, AppCompatButton cancelButton,
                             AppCompatButton confirmButton) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches with addView only when asked, so parent must be non-null
        // in that case.
        View root = inflater.inflate(LayoutRes.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View view) {
        // The divider stays an uncast View, so only the two buttons can fail with
        // ClassCastException if the layout uses other widget types under their IDs.
        View divider = ViewBindings.findChildViewById(view, ResourceIds.buttons_divider);
        if (divider == null) {
            int missingId = ResourceIds.buttons_divider;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.cancel_button);
        if (cancelButton == null) {
            int missingId = ResourceIds.cancel_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.confirm_button);
        if (confirmButton == null) {
            int missingId = ResourceIds.confirm_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Cast after the lookups, so a root that is not a LinearLayout is reported only once all
        // three children exist.
        LinearLayout rootView = (LinearLayout) view;
        return new DialogButtonsBinding(rootView, divider, cancelButton, confirmButton);
    }
}
