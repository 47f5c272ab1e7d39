/*
 * Binds a layout with a ConstraintLayout root that holds six required children, one of them the
 * custom RequestTradeConfirmationButtonsView. inflate builds the tree from
 * LayoutRes.layout_request_trade_confirmation, may attach it to a parent, and passes it to bind.
 * bind checks each child by ResourceIds, throws on the first one missing and otherwise fills the
 * final fields through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.view.RequestTradeConfirmationButtonsView;

public final class RequestTradeConfirmationBinding {
    private final ConstraintLayout rootView;

    public final RequestTradeConfirmationButtonsView buttonsView;

    public final TextView descriptionView;

    /**
     * Not a child: bind fills it with the root view, so it is the same object getRoot returns.
     */
    public final ConstraintLayout formButtonsLayout;

    public final ConstraintLayout formLayout;

    public final AppCompatEditText inputField;

    /**
     * Found under ResourceIds.progress_bar rather than under an id matching this field's name.
     */
    public final ProgressBar loadingIndicator;

    public final TextView titleLabel;

    private RequestTradeConfirmationBinding(ConstraintLayout rootView,
            RequestTradeConfirmationButtonsView buttonsView,
            TextView descriptionView, ConstraintLayout formButtonsLayout,
            ConstraintLayout formLayout, AppCompatEditText inputField,
            ProgressBar loadingIndicator, TextView titleLabel) {
        this.rootView = rootView;
        this.buttonsView = buttonsView;
        this.descriptionView = descriptionView;
        this.formButtonsLayout = formButtonsLayout;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.loadingIndicator = loadingIndicator;
        this.titleLabel = titleLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RequestTradeConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RequestTradeConfirmationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams at this step. Attaching follows separately, and it
        // requires a non-null parent.
        View root = inflater.inflate(LayoutRes.layout_request_trade_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and reports only the first that is missing. Example: if
     * buttons_view and description_view are found but form_layout is not, id holds
     * ResourceIds.form_layout at the break and the message names that entry. A root that is not a
     * ConstraintLayout fails with ClassCastException after those first two lookups.
     */
    public static RequestTradeConfirmationBinding bind(View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = ResourceIds.buttons_view;
            RequestTradeConfirmationButtonsView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = ResourceIds.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // The root is cast here without any lookup, so formButtonsLayout can never be the
            // cause of a missing-view error.
            ConstraintLayout formButtonsLayout = (ConstraintLayout) rootView;

            id = ResourceIds.form_layout;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = ResourceIds.input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.progress_bar;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = ResourceIds.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root is cast again for rootView, giving the same object as formButtonsLayout.
            return new RequestTradeConfirmationBinding((ConstraintLayout) rootView, buttonsView,
                    descriptionView, formButtonsLayout, formLayout, inputField, loadingIndicator,
                    titleLabel);
        }
        // Resolves the failing id to its resource name for the message. An id with no resource
        // makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
