/*
 * Binds the trade request details screen, a ConstraintLayout root with action buttons, a message
 * text, header and section views, a scroll view and an included loading placeholder. bind finds
 * each child by id in a fixed order and fails on the first one missing. The placeholder's found
 * view is handed to ShimmerPlaceholderBinding2.bind. inflate creates the layout and delegates to
 * bind, and callers that already have the tree call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.traderequest.presentation.details.views.TradeRequestDetailsAcceptDeclineButtonsView;
import tech.branozo.atto.ui.traderequest.presentation.details.views.TradeRequestDetailsHeaderView;
import tech.branozo.atto.ui.traderequest.presentation.details.views.TradeRequestDetailsSectionsView;

public final class TradeRequestDetailsBinding {
    private final ConstraintLayout rootView;

    /**
     * The accept and decline buttons view is looked up separately from acceptButton and
     * declineButton, which are found by their own ids from the root.
     */
    public final TradeRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons;

    public final View divider;

    public final AppCompatButton acceptButton;

    public final AppCompatButton declineButton;

    /**
     * A plain Button, unlike the two AppCompatButton fields, so its field type differs if its
     * layout view changes.
     */
    public final Button cancelButton;

    public final LinearLayout actionsContainer;

    public final TextView messageText;

    public final ConstraintLayout contentLayout;

    public final TradeRequestDetailsHeaderView headerView;

    /**
     * A nested binding built from the view under ResourceIds.shimmerPlaceholder.
     * TimeOffRequestsBinding binds the same id with ShimmerPlaceholderBinding instead.
     */
    public final ShimmerPlaceholderBinding2 sectionHeader;

    /**
     * Found under the shared ResourceIds.scrollView id, which TimeOffRequestsBinding also uses.
     */
    public final NestedScrollView scrollView;

    public final TradeRequestDetailsSectionsView sectionsView;

    private TradeRequestDetailsBinding(ConstraintLayout rootView0,
            TradeRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons0,
            View divider0, AppCompatButton acceptButton0, AppCompatButton declineButton0,
            Button cancelButton0, LinearLayout actionsContainer0,
            TextView messageText0, ConstraintLayout contentLayout0,
            TradeRequestDetailsHeaderView headerView0,
            ShimmerPlaceholderBinding2 sectionHeader0, NestedScrollView scrollView0,
            TradeRequestDetailsSectionsView sectionsView0) {
        rootView = rootView0;
        acceptDeclineButtons = acceptDeclineButtons0;
        divider = divider0;
        acceptButton = acceptButton0;
        declineButton = declineButton0;
        cancelButton = cancelButton0;
        actionsContainer = actionsContainer0;
        messageText = messageText0;
        contentLayout = contentLayout0;
        headerView = headerView0;
        sectionHeader = sectionHeader0;
        scrollView = scrollView0;
        sectionsView = sectionsView0;
    }

    /**
     * Returns the root that bind cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root is neither attached nor given parent-derived layout params.
     */
    public static TradeRequestDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TradeRequestDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the binding always wraps the inflated root. The parent
        // is added to only when attachToParent is true, and it must then be non-null.
        final View root = inflater.inflate(LayoutRes.tradeRequestDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TradeRequestDetailsBinding bind(View rootView0) {
        // id always holds the id being looked up, so a break carries the missing view's id to the
        // message. For example, a layout missing tradeCancelButton and tradeSectionsView reports
        // tradeCancelButton, since later lookups never run.
        int id;
        missingId: {
            id = ResourceIds.tradeAcceptDeclineButtons;
            final TradeRequestDetailsAcceptDeclineButtonsView acceptDeclineButtons0 = ViewBindings.<TradeRequestDetailsAcceptDeclineButtonsView>findChildViewById(rootView0, id);
            if (acceptDeclineButtons0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeDivider;
            final View divider0 = ViewBindings.findChildViewById(rootView0, id);
            if (divider0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeAcceptButton;
            final AppCompatButton acceptButton0 = ViewBindings.<AppCompatButton>findChildViewById(rootView0, id);
            if (acceptButton0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeDeclineButton;
            final AppCompatButton declineButton0 = ViewBindings.<AppCompatButton>findChildViewById(rootView0, id);
            if (declineButton0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeCancelButton;
            final Button cancelButton0 = ViewBindings.<Button>findChildViewById(rootView0, id);
            if (cancelButton0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeActionsContainer;
            final LinearLayout actionsContainer0 = ViewBindings.<LinearLayout>findChildViewById(rootView0, id);
            if (actionsContainer0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeMessageText;
            final TextView messageText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (messageText0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeContentLayout;
            final ConstraintLayout contentLayout0 = ViewBindings.<ConstraintLayout>findChildViewById(rootView0, id);
            if (contentLayout0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeHeaderView;
            final TradeRequestDetailsHeaderView headerView0 = ViewBindings.<TradeRequestDetailsHeaderView>findChildViewById(rootView0, id);
            if (headerView0 == null) {
                break missingId;
            }

            id = ResourceIds.shimmerPlaceholder;
            final View sectionHeader0View = ViewBindings.findChildViewById(rootView0, id);
            if (sectionHeader0View == null) {
                break missingId;
            }
            // Runs only when the included view exists. An exception from
            // ShimmerPlaceholderBinding2.bind passes out of this method without this method's
            // message.
            final ShimmerPlaceholderBinding2 sectionHeader0 = ShimmerPlaceholderBinding2.bind(sectionHeader0View);

            id = ResourceIds.scrollView;
            final NestedScrollView scrollView0 = ViewBindings.<NestedScrollView>findChildViewById(rootView0, id);
            if (scrollView0 == null) {
                break missingId;
            }

            id = ResourceIds.tradeSectionsView;
            final TradeRequestDetailsSectionsView sectionsView0 = ViewBindings.<TradeRequestDetailsSectionsView>findChildViewById(rootView0, id);
            if (sectionsView0 == null) {
                break missingId;
            }

            // All twelve children are found at this point. The root cast still throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new TradeRequestDetailsBinding((ConstraintLayout) rootView0, acceptDeclineButtons0, divider0, acceptButton0, declineButton0, cancelButton0, actionsContainer0, messageText0, contentLayout0, headerView0, sectionHeader0, scrollView0, sectionsView0);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException when
        // the id is unknown to these resources.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
