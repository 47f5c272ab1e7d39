/*
 * Binds the list screen layout, a ConstraintLayout root holding two lists, two progress bars, a
 * scroll view, text views and two included layouts. The included switch row and toolbar are found
 * as plain views and then passed to their own bind methods, so their children are checked as part
 * of this bind. inflate creates the layout and calls bind, and bind can also wrap an existing
 * tree. Lookup order decides which missing view is reported, and an included layout's own missing
 * child surfaces from that nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListScreenBinding2 {
    private final ConstraintLayout rootView;

    public final View headerView;

    /**
     * Holds the switch row's own binding object, not the raw included view, so its children are
     * reached through it.
     */
    public final SwitchRowBinding3 listHeader;

    /**
     * Holds the toolbar's ToolbarHeaderBinding, whose root is the view found under listToolbar.
     */
    public final ToolbarHeaderBinding toolbar;

    public final View emptyView;

    public final ProgressBar progressBar;

    /**
     * getMainProgressBar returns this field, not progressBar, so the two progress bars are easy to
     * mix up.
     */
    public final ProgressBar refreshProgress;

    public final RecyclerView itemsList;

    public final RecyclerView secondaryList;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    public final View footerDivider;

    private ListScreenBinding2(ConstraintLayout rootView0, View headerView0,
            SwitchRowBinding3 listHeader0, ToolbarHeaderBinding toolbar0, View emptyView0,
            ProgressBar progressBar0, ProgressBar refreshProgress0,
            RecyclerView itemsList0, RecyclerView secondaryList0, ScrollView scrollView0,
            TextView titleText0, TextView subtitleText0, TextView footerText0,
            View footerDivider0) {
        rootView = rootView0;
        headerView = headerView0;
        listHeader = listHeader0;
        toolbar = toolbar0;
        emptyView = emptyView0;
        progressBar = progressBar0;
        refreshProgress = refreshProgress0;
        itemsList = itemsList0;
        secondaryList = secondaryList0;
        scrollView = scrollView0;
        titleText = titleText0;
        subtitleText = subtitleText0;
        footerText = footerText0;
        footerDivider = footerDivider0;
    }

    // The location tracking page reads the save spinner under this name.
    public ProgressBar getMainProgressBar() { return refreshProgress; }

    /**
     * Returns the root that bind cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is created detached and without parent layout params.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is always the layout's root.
        // Passing attachToParent true with a null parent throws a NullPointerException at addView.
        final View root = inflater.inflate(LayoutRes.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding2 bind(View rootView0) {
        // id is rewritten before every lookup, so a break leaves the failing id here for the
        // message below. Both nested binds are called inside the block, in order, so a later
        // top-level view is not checked if an earlier nested bind throws.
        int id;
        missingId: {
            id = ResourceIds.listHeaderView;
            final View headerView0 = ViewBindings.findChildViewById(rootView0, id);
            if (headerView0 == null) {
                break missingId;
            }

            id = ResourceIds.listSwitchRow;
            final View listHeader0View = ViewBindings.findChildViewById(rootView0, id);
            if (listHeader0View == null) {
                break missingId;
            }
            // SwitchRowBinding3.bind is called only once the included view is known to exist. Any
            // exception it raises passes out of this method unchanged, with its own message rather
            // than the one below.
            final SwitchRowBinding3 listHeader0 = SwitchRowBinding3.bind(listHeader0View);

            id = ResourceIds.listToolbar;
            final View toolbar0View = ViewBindings.findChildViewById(rootView0, id);
            if (toolbar0View == null) {
                break missingId;
            }
            // ToolbarHeaderBinding.bind casts this view to AppBarLayout and checks its eleven
            // required children. A child missing there is reported under that child's id, not
            // under listToolbar.
            final ToolbarHeaderBinding toolbar0 = ToolbarHeaderBinding.bind(toolbar0View);

            id = ResourceIds.listEmptyView;
            final View emptyView0 = ViewBindings.findChildViewById(rootView0, id);
            if (emptyView0 == null) {
                break missingId;
            }

            id = ResourceIds.listProgressBar;
            final ProgressBar progressBar0 = ViewBindings.<ProgressBar>findChildViewById(rootView0, id);
            if (progressBar0 == null) {
                break missingId;
            }

            id = ResourceIds.listRefreshProgress;
            final ProgressBar refreshProgress0 = ViewBindings.<ProgressBar>findChildViewById(rootView0, id);
            if (refreshProgress0 == null) {
                break missingId;
            }

            id = ResourceIds.listItems;
            final RecyclerView itemsList0 = ViewBindings.<RecyclerView>findChildViewById(rootView0, id);
            if (itemsList0 == null) {
                break missingId;
            }

            id = ResourceIds.listSecondaryItems;
            final RecyclerView secondaryList0 = ViewBindings.<RecyclerView>findChildViewById(rootView0, id);
            if (secondaryList0 == null) {
                break missingId;
            }

            id = ResourceIds.listScrollView;
            final ScrollView scrollView0 = ViewBindings.<ScrollView>findChildViewById(rootView0, id);
            if (scrollView0 == null) {
                break missingId;
            }

            id = ResourceIds.listTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            id = ResourceIds.listSubtitleText;
            final TextView subtitleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (subtitleText0 == null) {
                break missingId;
            }

            id = ResourceIds.listFooterText;
            final TextView footerText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (footerText0 == null) {
                break missingId;
            }

            id = ResourceIds.listFooterDivider;
            final View footerDivider0 = ViewBindings.findChildViewById(rootView0, id);
            if (footerDivider0 == null) {
                break missingId;
            }

            // All fourteen constructor arguments are non-null here. The cast of the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new ListScreenBinding2((ConstraintLayout) rootView0, headerView0, listHeader0, toolbar0, emptyView0, progressBar0, refreshProgress0, itemsList0, secondaryList0, scrollView0, titleText0, subtitleText0, footerText0, footerDivider0);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException when
        // the id is unknown to these resources.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
