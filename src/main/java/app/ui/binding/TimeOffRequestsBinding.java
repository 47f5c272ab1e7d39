/*
 * Binds the time off requests screen, a FrameLayout root with header buttons, an overlay, an error
 * view, a chip group, a swipe refresh layout, the request list and an included loading
 * placeholder. bind fills the fields by looking up each child in a fixed order, and the
 * placeholder's found view is handed to ShimmerPlaceholderBinding.bind. The root itself fills two
 * fields, rootView and container. Several getters return the same objects as public fields under
 * other names, so either form gives the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view.DisabledOverlayView;
import tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view.TimeOffRequestsListsView;
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView;
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

public final class TimeOffRequestsBinding {
    /**
     * Holds the same FrameLayout as container, because bind passes one reference for both.
     */
    private final FrameLayout rootView;

    public final LinearLayout contentLayout;

    public final ImageButton backButton;

    public final DisabledOverlayView disabledOverlay;

    public final GenericErrorView errorView;

    public final ImageButton filterButton;

    /**
     * A nested binding made from the view found under ResourceIds.shimmerPlaceholder, the same id
     * TradeRequestDetailsBinding binds with ShimmerPlaceholderBinding2.
     */
    public final ShimmerPlaceholderBinding loadingState;

    /**
     * Not found by id: it is the root itself, so container == getRoot() for every binding made by
     * bind.
     */
    public final FrameLayout container;

    public final NestedScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageButton menuButton;

    public final SelectableGroupChipView chipGroup;

    public final SwipeRefreshLayout refreshLayout;

    public final TimeOffRequestsListsView requestsList;

    public final TextView emptyText;

    public final ConstraintLayout footerLayout;

    private TimeOffRequestsBinding(FrameLayout rootView0,
            LinearLayout contentLayout0, ImageButton backButton0,
            DisabledOverlayView disabledOverlay0, GenericErrorView errorView0,
            ImageButton filterButton0, ShimmerPlaceholderBinding loadingState0,
            FrameLayout container0, NestedScrollView scrollView0, TextView titleText0,
            TextView subtitleText0, ImageButton menuButton0,
            SelectableGroupChipView chipGroup0, SwipeRefreshLayout refreshLayout0,
            TimeOffRequestsListsView requestsList0, TextView emptyText0,
            ConstraintLayout footerLayout0) {
        rootView = rootView0;
        contentLayout = contentLayout0;
        backButton = backButton0;
        disabledOverlay = disabledOverlay0;
        errorView = errorView0;
        filterButton = filterButton0;
        loadingState = loadingState0;
        container = container0;
        scrollView = scrollView0;
        titleText = titleText0;
        subtitleText = subtitleText0;
        menuButton = menuButton0;
        chipGroup = chipGroup0;
        refreshLayout = refreshLayout0;
        requestsList = requestsList0;
        emptyText = emptyText0;
        footerLayout = footerLayout0;
    }

    /**
     * Returns the FrameLayout root, which is also the container field.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Returns menuButton, the view found under timeOffMenuButton; no separate plus button is
     * looked up.
     */
    public ImageButton getPlusButton() {
        return menuButton;
    }

    /**
     * Returns the chipGroup field, the same reference a caller gets by reading it directly.
     */
    public SelectableGroupChipView getSelectableGroupChipView() {
        return chipGroup;
    }

    /**
     * Returns disabledOverlay, found under timeOffDisabledOverlay.
     */
    public DisabledOverlayView getDisabledOverlayView() {
        return disabledOverlay;
    }

    /**
     * Returns requestsList, the same view as the public field.
     */
    public TimeOffRequestsListsView getTimeOffRequestsListsView() {
        return requestsList;
    }

    /**
     * Returns emptyText, a TextView found under timeOffEmptyText, not a container layout.
     */
    public TextView getAllEmptyViewContainer() {
        return emptyText;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static TimeOffRequestsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TimeOffRequestsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the next lines so the returned binding always wraps the inflated
        // root. attachToParent true requires a non-null parent, or addView throws.
        final View root = inflater.inflate(LayoutRes.timeOffRequests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeOffRequestsBinding bind(View rootView0) {
        // Each step stores the id it is about to look up, so a break leaves the missing view's id
        // for the message.
        int id;
        missingId: {
            id = ResourceIds.timeOffContentLayout;
            final LinearLayout contentLayout0 = ViewBindings.<LinearLayout>findChildViewById(rootView0, id);
            if (contentLayout0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffBackButton;
            final ImageButton backButton0 = ViewBindings.<ImageButton>findChildViewById(rootView0, id);
            if (backButton0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffDisabledOverlay;
            final DisabledOverlayView disabledOverlay0 = ViewBindings.<DisabledOverlayView>findChildViewById(rootView0, id);
            if (disabledOverlay0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffErrorView;
            final GenericErrorView errorView0 = ViewBindings.<GenericErrorView>findChildViewById(rootView0, id);
            if (errorView0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffFilterButton;
            final ImageButton filterButton0 = ViewBindings.<ImageButton>findChildViewById(rootView0, id);
            if (filterButton0 == null) {
                break missingId;
            }

            id = ResourceIds.shimmerPlaceholder;
            final View loadingState0View = ViewBindings.findChildViewById(rootView0, id);
            if (loadingState0View == null) {
                break missingId;
            }
            // Called only after the included view is found. An exception from
            // ShimmerPlaceholderBinding.bind passes straight out of this method.
            final ShimmerPlaceholderBinding loadingState0 = ShimmerPlaceholderBinding.bind(loadingState0View);

            // The root view is also exposed as the container.
            final FrameLayout container0 = (FrameLayout) rootView0;

            // ResourceIds.scrollView is a shared id that TradeRequestDetailsBinding also looks up.
            id = ResourceIds.scrollView;
            final NestedScrollView scrollView0 = ViewBindings.<NestedScrollView>findChildViewById(rootView0, id);
            if (scrollView0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffSubtitleText;
            final TextView subtitleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (subtitleText0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffMenuButton;
            final ImageButton menuButton0 = ViewBindings.<ImageButton>findChildViewById(rootView0, id);
            if (menuButton0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffChipGroup;
            final SelectableGroupChipView chipGroup0 = ViewBindings.<SelectableGroupChipView>findChildViewById(rootView0, id);
            if (chipGroup0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffRefreshLayout;
            final SwipeRefreshLayout refreshLayout0 = ViewBindings.<SwipeRefreshLayout>findChildViewById(rootView0, id);
            if (refreshLayout0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffRequestsList;
            final TimeOffRequestsListsView requestsList0 = ViewBindings.<TimeOffRequestsListsView>findChildViewById(rootView0, id);
            if (requestsList0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffEmptyText;
            final TextView emptyText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (emptyText0 == null) {
                break missingId;
            }

            id = ResourceIds.timeOffFooterLayout;
            final ConstraintLayout footerLayout0 = ViewBindings.<ConstraintLayout>findChildViewById(rootView0, id);
            if (footerLayout0 == null) {
                break missingId;
            }

            // container0 is passed twice, so the root and container fields share one view. The
            // cast to FrameLayout ran mid-sequence, after the first six children had been found.
            // For example, a LinearLayout root holding every child fails with ClassCastException
            // at that cast, while a FrameLayout root lacking timeOffBackButton gets the
            // missing-view exception.
            return new TimeOffRequestsBinding(container0, contentLayout0, backButton0, disabledOverlay0, errorView0, filterButton0, loadingState0, container0, scrollView0, titleText0, subtitleText0, menuButton0, chipGroup0, refreshLayout0, requestsList0, emptyText0, footerLayout0);
        }
        // Only reached through a break. Resources.NotFoundException from getResourceName, for an
        // id these resources do not know, would replace the missing-view message.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
