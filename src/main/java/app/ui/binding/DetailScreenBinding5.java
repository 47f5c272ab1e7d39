/*
 * Binds the detail screen layout, holding four included sections as their own binding objects and
 * the dividers, overlay, empty text, error text, progress bar and scroll container as plain views.
 * bind resolves children in a fixed order and hands each included section to that section's own
 * bind, which checks its own children and can throw from inside. The first missing id stops
 * binding with a NullPointerException that names it. The root must be a FrameLayout and is exposed
 * twice, through getRoot and as contentLayout.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DetailScreenBinding5 {
    /**
     * Same FrameLayout object as contentLayout; bind passes the one cast root for both.
     */
    private final FrameLayout rootView;
    public final FrameLayout contentLayout;
    /**
     * Included sections are held as binding objects, so their inner views are reached through
     * these fields rather than as fields of this class.
     */
    public final ExpandableCardBinding chartSection;
    public final TextView emptyText;
    public final ListItemBinding3 filterSection;
    public final ToolbarHeaderBinding headerSection;
    public final IconTwoLabelBinding listSection;
    public final ProgressBar progressBar;
    public final PanelBinding tabSection;
    public final View dividerTop;
    public final View dividerBottom;
    public final ScrollView scrollContainer;
    public final View overlayView;
    public final TextView errorText;

    private DetailScreenBinding5(
            FrameLayout rootView,
            ToolbarHeaderBinding headerSection,
            PanelBinding tabSection,
            IconTwoLabelBinding listSection,
            View dividerTop,
            View dividerBottom,
            ListItemBinding3 filterSection,
            ExpandableCardBinding chartSection,
            View overlayView,
            FrameLayout contentLayout,
            TextView emptyText,
            ProgressBar progressBar,
            ScrollView scrollContainer,
            TextView errorText
    ) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.tabSection = tabSection;
        this.listSection = listSection;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.filterSection = filterSection;
        this.chartSection = chartSection;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.scrollContainer = scrollContainer;
        this.errorText = errorText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DetailScreenBinding5 bind(View rootView) {
        int viewId = ResourceIds.toolbarHeader;
        // Each included section is first looked up as a plain View, so the null check runs before
        // the typed binding is built from that view.
        View headerSectionView = findChildViewById(rootView, viewId);
        if (headerSectionView == null) {
            throw missingView(rootView, viewId);
        }
        // ToolbarHeaderBinding.bind validates the section's own children, so a failure inside the
        // header surfaces from this call rather than from the check above.
        ToolbarHeaderBinding headerSection = ToolbarHeaderBinding.bind(headerSectionView);

        viewId = ResourceIds.tabPanel;
        View tabSectionView = findChildViewById(rootView, viewId);
        if (tabSectionView == null) {
            throw missingView(rootView, viewId);
        }
        PanelBinding tabSection = PanelBinding.bind(tabSectionView);

        viewId = ResourceIds.listSection;
        View listSectionView = findChildViewById(rootView, viewId);
        if (listSectionView == null) {
            throw missingView(rootView, viewId);
        }
        IconTwoLabelBinding listSection = IconTwoLabelBinding.bind(listSectionView);

        viewId = ResourceIds.dividerTop;
        // Dividers and the overlay are kept as plain View, so any view type under these ids is
        // accepted without a cast.
        View dividerTop = findChildViewById(rootView, viewId);
        if (dividerTop == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.dividerBottom;
        View dividerBottom = findChildViewById(rootView, viewId);
        if (dividerBottom == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.filterSection;
        View filterSectionView = findChildViewById(rootView, viewId);
        if (filterSectionView == null) {
            throw missingView(rootView, viewId);
        }
        ListItemBinding3 filterSection = ListItemBinding3.bind(filterSectionView);

        viewId = ResourceIds.chartSection;
        View chartSectionView = findChildViewById(rootView, viewId);
        if (chartSectionView == null) {
            throw missingView(rootView, viewId);
        }
        ExpandableCardBinding chartSection = ExpandableCardBinding.bind(chartSectionView);

        viewId = ResourceIds.overlayView;
        View overlayView = findChildViewById(rootView, viewId);
        if (overlayView == null) {
            throw missingView(rootView, viewId);
        }
        // The root itself becomes contentLayout with no lookup; a root that is not a FrameLayout
        // throws ClassCastException here, after the seven lookups above have passed.
        FrameLayout contentLayout = (FrameLayout) rootView;

        viewId = ResourceIds.emptyText;
        TextView emptyText = (TextView) findChildViewById(rootView, viewId);
        if (emptyText == null) {
            throw missingView(rootView, viewId);
        }
        // findChildViewById searches only under this root, so views with the same id in other
        // layouts on screen are not picked up.
        viewId = ResourceIds.progressBar;
        ProgressBar progressBar = (ProgressBar) findChildViewById(rootView, viewId);
        if (progressBar == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.scrollContainer;
        ScrollView scrollContainer = (ScrollView) findChildViewById(rootView, viewId);
        if (scrollContainer == null) {
            throw missingView(rootView, viewId);
        }
        // The view stored as errorText is the one under the infoText id; the field name and the id
        // differ, so search for infoText when changing the layout.
        viewId = ResourceIds.infoText;
        TextView errorText = (TextView) findChildViewById(rootView, viewId);
        if (errorText == null) {
            throw missingView(rootView, viewId);
        }

        // contentLayout is passed twice, first as the private root and again as the public
        // contentLayout field; arguments follow the constructor's parameter order.
        return new DetailScreenBinding5(
                contentLayout,
                headerSection,
                tabSection,
                listSection,
                dividerTop,
                dividerBottom,
                filterSection,
                chartSection,
                overlayView,
                contentLayout,
                emptyText,
                progressBar,
                scrollContainer,
                errorText
        );
    }

    public static DetailScreenBinding5 inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static DetailScreenBinding5 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given: the parent only supplies layout
        // params, and bind always gets the inflated root instead of the parent.
        View view = layoutInflater.inflate(tech.branozo.atto.R.layout.break_preferences, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry,
        // replacing the NullPointerException built below.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
