/*
 * Binds the trade_confirmation layout, requiring a confirmation-buttons view, a summary text, a
 * detail panel, a comment input, a progress bar and a status text under a ConstraintLayout root.
 * bind checks these in order and throws naming the first id not found; the inflate overloads
 * inflate the layout and pass it to bind. The root view is stored twice, as rootView and as
 * contentPanel, because contentPanel is taken from the bound view itself rather than looked up by
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.confirmation.view.RequestTradeConfirmationButtonsView;

public final class TradeConfirmationBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed as RequestTradeConfirmationButtonsView, so the view under actionButtons must be that
     * class or a subclass.
     */
    public final RequestTradeConfirmationButtonsView actionButtons;
    public final TextView summaryText;
    /**
     * The same object as rootView: bind passes the cast root for both.
     */
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout detailPanel;
    public final AppCompatEditText commentInput;
    public final ProgressBar progressBar;
    public final TextView statusText;

    private TradeConfirmationBinding(ConstraintLayout rootView, RequestTradeConfirmationButtonsView actionButtons,
                                     TextView summaryText, ConstraintLayout contentPanel, ConstraintLayout detailPanel,
                                     AppCompatEditText commentInput, ProgressBar progressBar, TextView statusText) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.summaryText = summaryText;
        this.contentPanel = contentPanel;
        this.detailPanel = detailPanel;
        this.commentInput = commentInput;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @NonNull
    public static TradeConfirmationBinding bind(@NonNull View view) {
        int id = ResourceIds.actionButtons;
        RequestTradeConfirmationButtonsView actionButtons = ViewBindings.findChildViewById(view, id);
        if (actionButtons != null) {
            id = ResourceIds.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(view, id);
            if (summaryText != null) {
                // A cast of the root, not a lookup, so no id is set for it; a root of another type
                // throws ClassCastException here, after actionButtons and summaryText are found
                // and before detailPanel is checked.
                ConstraintLayout contentPanel = (ConstraintLayout) view;
                id = ResourceIds.detailPanel;
                ConstraintLayout detailPanel = ViewBindings.findChildViewById(view, id);
                if (detailPanel != null) {
                    id = ResourceIds.commentInput;
                    AppCompatEditText commentInput = ViewBindings.findChildViewById(view, id);
                    if (commentInput != null) {
                        id = ResourceIds.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The status text uses tradeStatusText, while the progress bar above
                            // uses the shared progressBar id.
                            id = ResourceIds.tradeStatusText;
                            TextView statusText = ViewBindings.findChildViewById(view, id);
                            if (statusText != null) {
                                // contentPanel appears twice in the arguments, filling both
                                // rootView and contentPanel.
                                return new TradeConfirmationBinding(contentPanel, actionButtons, summaryText, contentPanel, detailPanel, commentInput, progressBar, statusText);
                            }
                        }
                    }
                }
            }
        }
        // Reports the id of the last lookup; a failed root cast never reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TradeConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.trade_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If attachToParent is true the view is already in parent when bind runs, so a missing
        // child throws with the view left attached.
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
