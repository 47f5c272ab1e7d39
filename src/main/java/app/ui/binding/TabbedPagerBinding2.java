/*
 * Binds the tabbed pager screen: a FrameLayout root holding an app bar, pager controls, a toolbar
 * with start and end icons, a banner, a TabLayout, a title and a ViewPager2. The app bar and pager
 * controls are wrapped in nested bindings as soon as their views are found. The other children are
 * checked in sequence, with the first missing id reported. Four views are stored under a second
 * name each, and contentFrame is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;

public final class TabbedPagerBinding2 {
    private final FrameLayout root;
    /**
     * tabHeader comes from the view at ResourceIds.toolbar, while toolbarLayout is a separate
     * lookup at ResourceIds.toolbarLayout, so the two are different views.
     */
    public final AppBarActionsBinding tabHeader;
    public final PagerControlsBinding pagerHeader;
    public final RelativeLayout toolbarLayout;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final FrameLayout contentFrame;
    public final RedInfoBannerView bannerView;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final ViewPager2 viewPager;
    /** Names the timesheets host reads for the banner, the period label and the period arrows. */
    public final RedInfoBannerView redInfoBannerView;
    public final TextView dateRangeLabel;
    public final ImageView previousButton;
    public final ImageView nextButton;

    private TabbedPagerBinding2(FrameLayout root, AppBarActionsBinding tabHeader, PagerControlsBinding pagerHeader, RelativeLayout toolbarLayout, ImageView iconStart, ImageView iconEnd, FrameLayout contentFrame, RedInfoBannerView bannerView, TabLayout tabLayout, TextView titleView, ViewPager2 viewPager) {
        this.root = root;
        this.tabHeader = tabHeader;
        this.pagerHeader = pagerHeader;
        this.toolbarLayout = toolbarLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.contentFrame = contentFrame;
        this.bannerView = bannerView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
        // The aliases are the same objects as the fields assigned above. dateRangeLabel is the
        // pager title found at ResourceIds.pagerTitle, previousButton is iconStart and nextButton
        // is iconEnd, so updating either name changes one view.
        this.redInfoBannerView = bannerView;
        this.dateRangeLabel = titleView;
        this.previousButton = iconStart;
        this.nextButton = iconEnd;
    }

    public static TabbedPagerBinding2 bind(View view) {
        int i = ResourceIds.toolbar;
        // The header is the screen's app bar of title, search, add, download and filter buttons.
        View headerView = ViewBindings.findChildViewById(view, i);
        if (headerView != null) {
            // The nested bind runs before anything else in this layout is checked. If it throws,
            // that exception leaves here, and no later missing id of this layout is reported.
            AppBarActionsBinding tabHeader = AppBarActionsBinding.bind(headerView);
            i = ResourceIds.pagerHeader;
            View pagerHeaderView = ViewBindings.findChildViewById(view, i);
            if (pagerHeaderView != null) {
                // Same as the app bar: the pager controls are bound right after their view is
                // found, ahead of the remaining lookups.
                PagerControlsBinding pagerHeader = PagerControlsBinding.bind(pagerHeaderView);
                i = ResourceIds.toolbarLayout;
                RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (toolbarLayout != null) {
                    i = ResourceIds.iconStart;
                    ImageView iconStart = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (iconStart != null) {
                        i = ResourceIds.iconEnd;
                        ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (iconEnd != null) {
                            // contentFrame is not looked up but is the root cast, so it equals
                            // getRoot. i keeps ResourceIds.iconEnd here, and a non-FrameLayout
                            // root throws ClassCastException before the banner is searched.
                            FrameLayout contentFrame = (FrameLayout) view;
                            i = ResourceIds.bannerView;
                            RedInfoBannerView bannerView = (RedInfoBannerView) ViewBindings.findChildViewById(view, i);
                            if (bannerView != null) {
                                i = ResourceIds.tabLayout;
                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                if (tabLayout != null) {
                                    i = ResourceIds.pagerTitle;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (titleView != null) {
                                        i = ResourceIds.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                        if (viewPager != null) {
                                            // iconStart and iconEnd are both ImageViews. Swapping
                                            // them here would still compile but reverse
                                            // previousButton and nextButton.
                                            return new TabbedPagerBinding2((FrameLayout) view, tabHeader, pagerHeader, toolbarLayout, iconStart, iconEnd, contentFrame, bannerView, tabLayout, titleView, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the id held in i when the chain stopped is named, even if several children are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TabbedPagerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedPagerBinding2 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // The layout is inflated detached and added manually so bind receives the FrameLayout
        // root. container must be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutRes.tabbedPager, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return this.root;
    }
}
