/*
 * Binds the shift-request layout from LayoutRes.shiftRequest. bind looks up 16 child views by
 * their ResourceIds entries, wraps the shift summary in a ShimmerSkeletonBinding2, and builds the
 * binding only when all of them were found. Besides the primary fields, the constructor fills a
 * second set of fields that point at the same view objects under other names, so either name
 * reaches the same view. A missing view ends bind with a NullPointerException naming its id, and
 * both inflate overloads go through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.traderequest.presentation.requesttrade.view.MyShiftRequestTradeView;

public final class ShiftRequestBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText, noteText, countText;
    public final View topDividerId, dividerId;
    public final TextView dateTextId, timeTextId;

    public final ImageButton closeButton;

    public final AppCompatButton actionButton;

    public final FrameLayout footerFrame, bottomFrame;

    public final MyShiftRequestTradeView tradeView;

    /**
     * This is a nested binding rather than a view; bind wraps the child found under shiftSummaryId
     * in it.
     */
    public final ShimmerSkeletonBinding2 shiftSummary;

    public final ConstraintLayout summaryPanel, detailPanel;

    /** RequestCoverFragment's names for the views above. */
    public final RecyclerView list;
    /**
     * Some aliases are typed more loosely than their source. emojiTextView is the summaryPanel
     * ConstraintLayout and emptyView is the footerFrame FrameLayout, both held as plain Views, so
     * callers need a cast to reach layout-specific methods.
     */
    public final TextView toolbarTitle, timeText, dateText, myShiftTitle, availableToCoverListTitle;
    public final View emptyView, emojiTextView, divider, bottomView;
    public final MyShiftRequestTradeView myShiftRequestCoverView;

    /**
     * Takes the primary views in lookup order. Five of the parameters are TextViews, so argument
     * order in bind is the only thing that keeps each on its own view, and the aliases copy
     * whatever lands there.
     */
    private ShiftRequestBinding(@NonNull ConstraintLayout root,
                                 @NonNull TextView titleText, @NonNull View topDividerId, @NonNull ConstraintLayout summaryPanel,
                                 @NonNull View dividerId,
                                 @NonNull ImageButton closeButton, @NonNull TextView dateTextId, @NonNull TextView timeTextId,
                                 @NonNull ConstraintLayout detailPanel, @NonNull RecyclerView recyclerView,
                                 @NonNull FrameLayout footerFrame, @NonNull ShimmerSkeletonBinding2 shiftSummary,
                                 @NonNull MyShiftRequestTradeView tradeView, @NonNull TextView noteText,
                                 @NonNull AppCompatButton actionButton, @NonNull FrameLayout bottomFrame,
                                 @NonNull TextView countText) {
        this.root = root;
        this.titleText = titleText;
        this.topDividerId = topDividerId;
        this.summaryPanel = summaryPanel;
        this.dividerId = dividerId;
        this.closeButton = closeButton;
        this.dateTextId = dateTextId;
        this.timeTextId = timeTextId;
        this.detailPanel = detailPanel;
        this.recyclerView = recyclerView;
        this.footerFrame = footerFrame;
        this.shiftSummary = shiftSummary;
        this.tradeView = tradeView;
        this.noteText = noteText;
        this.actionButton = actionButton;
        this.bottomFrame = bottomFrame;
        this.countText = countText;
        // Aliases are assigned from the parameters rather than looked up again, so each alias and
        // its primary field hold the identical object. For example, myShiftTitle is noteText and
        // availableToCoverListTitle is countText, so text set through one shows through the other.
        this.list = recyclerView;
        this.toolbarTitle = titleText;
        this.timeText = timeTextId;
        this.dateText = dateTextId;
        this.myShiftTitle = noteText;
        this.availableToCoverListTitle = countText;
        this.emptyView = footerFrame;
        this.emojiTextView = summaryPanel;
        this.divider = dividerId;
        this.bottomView = bottomFrame;
        this.myShiftRequestCoverView = tradeView;
    }
    /**
     * Performs the lookups in a labeled block, and a null result breaks out with id still set to
     * the missing view's id. The shift-summary step differs from the others: the found view is
     * passed to ShimmerSkeletonBinding2.bind before the trade view is looked up.
     */
    public static ShiftRequestBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.requestTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) { break missingId; }
            id = ResourceIds.topDividerId;
            View topDividerId = ViewBindings.findChildViewById(rootView, id);
            if (topDividerId == null) { break missingId; }
            id = ResourceIds.summaryPanelId;
            ConstraintLayout summaryPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryPanel == null) { break missingId; }
            id = ResourceIds.dividerId;
            View dividerId = ViewBindings.findChildViewById(rootView, id);
            if (dividerId == null) { break missingId; }
            id = ResourceIds.closeButtonId;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) { break missingId; }
            id = ResourceIds.dateTextId;
            TextView dateTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextId == null) { break missingId; }
            id = ResourceIds.timeTextId;
            TextView timeTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTextId == null) { break missingId; }
            id = ResourceIds.detailPanelId;
            ConstraintLayout detailPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailPanel == null) { break missingId; }
            id = ResourceIds.requestListId;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) { break missingId; }
            id = ResourceIds.footerFrameId;
            FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) { break missingId; }
            id = ResourceIds.shiftSummaryId;
            View shiftSummary = ViewBindings.findChildViewById(rootView, id);
            if (shiftSummary == null) { break missingId; }
            // The wrap happens before the remaining lookups, so the nested binding is created even
            // when a later view turns out to be missing and the whole bind throws.
            ShimmerSkeletonBinding2 shiftSummaryBinding2 = ShimmerSkeletonBinding2.bind(shiftSummary);
            id = ResourceIds.tradeViewId;
            MyShiftRequestTradeView tradeView = (MyShiftRequestTradeView) ViewBindings.findChildViewById(rootView, id);
            if (tradeView == null) { break missingId; }
            id = ResourceIds.noteTextId;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) { break missingId; }
            id = ResourceIds.actionButtonId;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) { break missingId; }
            id = ResourceIds.bottomFrameId;
            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) { break missingId; }
            id = ResourceIds.countTextId;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) { break missingId; }
            // Reached only when all 16 lookups returned a view. The root cast requires a
            // ConstraintLayout.
            return new ShiftRequestBinding((ConstraintLayout) rootView, titleText, topDividerId, summaryPanel, dividerId,
                    closeButton, dateTextId, timeTextId, detailPanel, recyclerView, footerFrame, shiftSummaryBinding2,
                    tradeView, noteText, actionButton, bottomFrame, countText);
        }
        // Example: if the note text view is absent, the checks stop at ResourceIds.noteTextId, and
        // the message ends with that resource's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static ShiftRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShiftRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams here, and attaching is a separate addView call, so
        // attachToParent true with a null parent fails.
        View root = inflater.inflate(LayoutRes.shiftRequest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Returns the ConstraintLayout that was passed to bind, the view to add to a container.
     */
    public @NonNull ConstraintLayout getRoot() { return root; }
}
