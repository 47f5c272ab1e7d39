/*
 * Binds a row layout whose ConstraintLayout root holds one ImageView, one nested ConstraintLayout
 * and six TextViews, all required. inflate builds the tree from LayoutRes.summary_row, may attach
 * it to a parent, and passes it to bind. bind checks each child by ResourceIds, throws naming the
 * first one missing, and otherwise fills the final fields through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SummaryRowBinding3 {
    private final ConstraintLayout rootView;

    public final TextView accountNumberLabel;

    /**
     * Filled by an id lookup in bind, unlike rootView, which is the root view passed in.
     */
    public final ConstraintLayout accountWithdrawRoot;

    public final TextView accountWithdrawTitle;

    public final TextView availableBalanceLabel;

    public final TextView availableBalanceValue;

    public final TextView estimatedDeliveryValue;

    public final TextView estimatedTimeLabel;

    public final ImageView imageView;

    /**
     * Only bind calls this constructor. It stores each argument as given, so the order of its
     * parameters is the only link between each view and its field.
     */
    private SummaryRowBinding3(ConstraintLayout rootView,
            TextView accountNumberLabel,
            ConstraintLayout accountWithdrawRoot,
            TextView accountWithdrawTitle,
            TextView availableBalanceLabel,
            TextView availableBalanceValue,
            TextView estimatedDeliveryValue,
            TextView estimatedTimeLabel,
            ImageView imageView) {
        this.rootView = rootView;
        this.accountNumberLabel = accountNumberLabel;
        this.accountWithdrawRoot = accountWithdrawRoot;
        this.accountWithdrawTitle = accountWithdrawTitle;
        this.availableBalanceLabel = availableBalanceLabel;
        this.availableBalanceValue = availableBalanceValue;
        this.estimatedDeliveryValue = estimatedDeliveryValue;
        this.estimatedTimeLabel = estimatedTimeLabel;
        this.imageView = imageView;
    }

    /**
     * Returns the root view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SummaryRowBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SummaryRowBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given for LayoutParams while attachToRoot stays false. The view is added
        // below, and only when attachToParent is true.
        View root = inflater.inflate(LayoutRes.summary_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups start with image_view, an order unlike the constructor's parameters, and the first
     * miss is the one reported. Example: if image_view and account_withdraw_root are found but
     * account_number_label is not, id holds ResourceIds.account_number_label at the break and
     * later ids are never checked.
     */
    public static SummaryRowBinding3 bind(View rootView) {
        // A missing child view leaves the block with its id kept for the error message.
        int id;
        // Each null check breaks out of this labeled block, skipping the return and leaving id set
        // to the lookup that failed.
        missingId: {
            id = ResourceIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.account_withdraw_root;
            ConstraintLayout accountWithdrawRoot = ViewBindings.findChildViewById(rootView, id);
            if (accountWithdrawRoot == null) {
                break missingId;
            }

            id = ResourceIds.account_number_label;
            TextView accountNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberLabel == null) {
                break missingId;
            }

            id = ResourceIds.account_withdraw_title;
            TextView accountWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
            if (accountWithdrawTitle == null) {
                break missingId;
            }

            id = ResourceIds.available_balance_label;
            TextView availableBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (availableBalanceLabel == null) {
                break missingId;
            }

            id = ResourceIds.available_balance_value;
            TextView availableBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (availableBalanceValue == null) {
                break missingId;
            }

            id = ResourceIds.estimated_delivery_value;
            TextView estimatedDeliveryValue = ViewBindings.findChildViewById(rootView, id);
            if (estimatedDeliveryValue == null) {
                break missingId;
            }

            id = ResourceIds.estimated_time_label;
            TextView estimatedTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (estimatedTimeLabel == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order. Six
            // TextViews sit side by side, so a swap would still compile and bind fields to the
            // wrong views. A root that is not a ConstraintLayout throws ClassCastException here,
            // only after all eight lookups pass.
            return new SummaryRowBinding3((ConstraintLayout) rootView, accountNumberLabel,
                    accountWithdrawRoot, accountWithdrawTitle, availableBalanceLabel,
                    availableBalanceValue, estimatedDeliveryValue, estimatedTimeLabel, imageView);
        }
        // getResourceName resolves the failing id to its package:type/entry name, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
