/*
 * Binds a FrameLayout-rooted screen with a toolbar, tabs, a ViewPager2, a shimmer placeholder, six
 * panel views and many plain views. bind makes twenty-eight lookups in a fixed order. It wraps the
 * toolbar child in AppBarActionsBinding and the pager-controls child in ItemGridBinding as soon as
 * each is found. It throws a NullPointerException naming the first missing id. The root itself is
 * kept twice, as rootFrame and overlayFrame. Two alias fields and four getters expose some views
 * under other names, and each returns the same object as the field it reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabbedPagerBinding {
    /**
     * Set from the view passed to bind, after it is cast to FrameLayout.
     */
    private final FrameLayout rootFrame;

    public final View headerView;
    public final View topDivider;
    public final View middleDivider;
    public final View sectionView;
    public final View footerView;
    /**
     * Wraps the child found under ViewIds.toolbar; the toolbar's own views are reached through
     * this nested binding.
     */
    public final AppBarActionsBinding toolbarInclude;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout actionBarLayout;
    public final ImageView iconImage;
    /**
     * Not found by id: bind passes the root itself here, so this is the same object as rootFrame.
     */
    public final FrameLayout overlayFrame;
    public final View cardView;
    public final View chipView;
    public final View badgeView;
    public final View buttonView;
    public final View separatorView;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final View firstPanelView;
    public final View secondPanelView;
    public final View thirdPanelView;
    public final View fourthPanelView;
    public final View fifthPanelView;
    public final View sixthPanelView;
    public final ShimmerFrameLayout shimmerContainer;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Wraps the child found under ViewIds.pagerControls, built before the view pager is looked up.
     */
    public final ItemGridBinding pagerControls;
    public final ViewPager2 viewPager;
    /** Names other callers read for views above. */
    public final ShimmerFrameLayout timeOffShimmer;
    /**
     * Assigned actionBarLayout in the constructor; it is not a separate view.
     */
    public final RelativeLayout expireRelativeLayout;

    /**
     * The two alias fields have no parameters of their own and are filled from shimmerContainer
     * and actionBarLayout. The root arrives twice, as the first and twelfth argument.
     */
    private TabbedPagerBinding(final FrameLayout rootFrame, final View headerView, final View topDivider, final View middleDivider, final View sectionView, final View footerView, final AppBarActionsBinding toolbarInclude, final TextView titleText, final ConstraintLayout contentLayout, final RelativeLayout actionBarLayout, final ImageView iconImage, final FrameLayout overlayFrame, final View cardView, final View chipView, final View badgeView, final View buttonView, final View separatorView, final ProgressBar progressBar, final TabLayout tabLayout, final View firstPanelView, final View secondPanelView, final View thirdPanelView, final View fourthPanelView, final View fifthPanelView, final View sixthPanelView, final ShimmerFrameLayout shimmerContainer, final TextView primaryText, final TextView secondaryText, final ItemGridBinding pagerControls, final ViewPager2 viewPager) {
        this.rootFrame = rootFrame;
        this.headerView = headerView;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.sectionView = sectionView;
        this.footerView = footerView;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionBarLayout = actionBarLayout;
        this.iconImage = iconImage;
        this.overlayFrame = overlayFrame;
        this.cardView = cardView;
        this.chipView = chipView;
        this.badgeView = badgeView;
        this.buttonView = buttonView;
        this.separatorView = separatorView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.firstPanelView = firstPanelView;
        this.secondPanelView = secondPanelView;
        this.thirdPanelView = thirdPanelView;
        this.fourthPanelView = fourthPanelView;
        this.fifthPanelView = fifthPanelView;
        this.sixthPanelView = sixthPanelView;
        this.shimmerContainer = shimmerContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.pagerControls = pagerControls;
        this.viewPager = viewPager;
        this.timeOffShimmer = shimmerContainer;
        this.expireRelativeLayout = actionBarLayout;
    }

    public static TabbedPagerBinding bind(@NonNull final View view) {
        int identifier = ViewIds.headerView;
        View headerView = ViewBindings.findChildViewById(view, identifier);
        if (headerView != null) {
            identifier = ViewIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(view, identifier);
            if (topDivider != null) {
                identifier = ViewIds.middleDivider;
                View middleDivider = ViewBindings.findChildViewById(view, identifier);
                if (middleDivider != null) {
                    identifier = ViewIds.sectionView;
                    View sectionView = ViewBindings.findChildViewById(view, identifier);
                    if (sectionView != null) {
                        identifier = ViewIds.footerView;
                        View footerView = ViewBindings.findChildViewById(view, identifier);
                        if (footerView != null) {
                            identifier = ViewIds.toolbar;
                            View toolbar = ViewBindings.findChildViewById(view, identifier);
                            if (toolbar != null) {
                                // The nested bind runs as soon as the toolbar is found, so
                                // anything it throws leaves before titleText is checked.
                                AppBarActionsBinding toolbarInclude = AppBarActionsBinding.bind(toolbar);
                                identifier = ViewIds.titleText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, identifier);
                                if (titleText != null) {
                                    identifier = ViewIds.contentLayout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, identifier);
                                    if (contentLayout != null) {
                                        identifier = ViewIds.actionBarLayout;
                                        RelativeLayout actionBarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, identifier);
                                        if (actionBarLayout != null) {
                                            identifier = ViewIds.iconImage;
                                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, identifier);
                                            if (iconImage != null) {
                                                // The root is cast in the middle of the chain, after
                                                // ten lookups. A root that is not a FrameLayout
                                                // throws ClassCastException here, and any later
                                                // missing id is never reported.
                                                FrameLayout overlayFrame = (FrameLayout) view;
                                                identifier = ViewIds.cardView;
                                                View cardView = ViewBindings.findChildViewById(view, identifier);
                                                if (cardView != null) {
                                                    identifier = ViewIds.chipView;
                                                    View chipView = ViewBindings.findChildViewById(view, identifier);
                                                    if (chipView != null) {
                                                        identifier = ViewIds.badgeView;
                                                        View badgeView = ViewBindings.findChildViewById(view, identifier);
                                                        if (badgeView != null) {
                                                            identifier = ViewIds.buttonView;
                                                            View buttonView = ViewBindings.findChildViewById(view, identifier);
                                                            if (buttonView != null) {
                                                                identifier = ViewIds.separatorView;
                                                                View separatorView = ViewBindings.findChildViewById(view, identifier);
                                                                if (separatorView != null) {
                                                                    identifier = ViewIds.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, identifier);
                                                                    if (progressBar != null) {
                                                                        identifier = ViewIds.tabLayout;
                                                                        // Cast to TabLayout; a view of another type under
                                                                        // this id throws ClassCastException rather than the
                                                                        // NullPointerException below.
                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, identifier);
                                                                        if (tabLayout != null) {
                                                                            identifier = ViewIds.firstPanel;
                                                                            View firstPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                            if (firstPanelView != null) {
                                                                                identifier = ViewIds.secondPanel;
                                                                                View secondPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                                if (secondPanelView != null) {
                                                                                    identifier = ViewIds.thirdPanel;
                                                                                    View thirdPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                                    if (thirdPanelView != null) {
                                                                                        identifier = ViewIds.fourthPanel;
                                                                                        View fourthPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                                        if (fourthPanelView != null) {
                                                                                            identifier = ViewIds.fifthPanel;
                                                                                            View fifthPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                                            if (fifthPanelView != null) {
                                                                                                identifier = ViewIds.sixthPanel;
                                                                                                View sixthPanelView = ViewBindings.findChildViewById(view, identifier);
                                                                                                // The six panel views are checked in their numbered
                                                                                                // order, so with several missing, the
                                                                                                // lowest-numbered one is reported.
                                                                                                if (sixthPanelView != null) {
                                                                                                    identifier = ViewIds.shimmerContainer;
                                                                                                    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, identifier);
                                                                                                    if (shimmerContainer != null) {
                                                                                                        identifier = ViewIds.primaryText;
                                                                                                        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                                                                        if (primaryText != null) {
                                                                                                            identifier = ViewIds.secondaryText;
                                                                                                            TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                                                                            if (secondaryText != null) {
                                                                                                                identifier = ViewIds.pagerControls;
                                                                                                                View pagerControlsView = ViewBindings.findChildViewById(view, identifier);
                                                                                                                if (pagerControlsView != null) {
                                                                                                                    // Built before the view pager lookup; whatever this
                                                                                                                    // nested bind throws leaves the method before the
                                                                                                                    // pager is checked.
                                                                                                                    ItemGridBinding pagerControls = ItemGridBinding.bind(pagerControlsView);
                                                                                                                    identifier = ViewIds.viewPager;
                                                                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, identifier);
                                                                                                                    if (viewPager != null) {
                                                                                                                        // overlayFrame fills both the root slot and the
                                                                                                                        // overlayFrame slot; the remaining arguments follow
                                                                                                                        // the constructor's parameter order exactly.
                                                                                                                        return new TabbedPagerBinding(overlayFrame, headerView, topDivider, middleDivider, sectionView, footerView, toolbarInclude, titleText, contentLayout, actionBarLayout, iconImage, overlayFrame, cardView, chipView, badgeView, buttonView, separatorView, progressBar, tabLayout, firstPanelView, secondPanelView, thirdPanelView, fourthPanelView, fifthPanelView, sixthPanelView, shimmerContainer, primaryText, secondaryText, pagerControls, viewPager);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // identifier holds the id of the first failed lookup; for example, if everything through
        // tabLayout is found but firstPanel is not, the message names ViewIds.firstPanel.
        final String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates LayoutIds.tabbedPager without attaching, then attaches by hand when asked; parent
     * may be null only when attachToRoot is false, or addView throws.
     */
    @NonNull
    public static TabbedPagerBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        final View contentView = inflater.inflate(LayoutIds.tabbedPager, parent, false);
        if (attachToRoot) {
            parent.addView(contentView);
        }
        // bind runs after any attachment, so a missing id throws after the view has already been
        // added to the parent.
        return TabbedPagerBinding.bind(contentView);
    }

    /**
     * Returns the same object as overlayFrame.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * Returns iconImage, the view found under ViewIds.iconImage.
     */
    public ImageView getCloseButton() {
        return iconImage;
    }

    /**
     * Returns primaryText, not titleText; titleText is the one returned by getCounterView.
     */
    public TextView getTitleView() {
        return primaryText;
    }

    /**
     * Returns buttonView, the same object as the public field.
     */
    public View getActionButton() {
        return buttonView;
    }

    /**
     * Returns titleText, the view found under ViewIds.titleText.
     */
    public TextView getCounterView() {
        return titleText;
    }
}
