/*
 * Binds the list screen: a FrameLayout root holding a header area with title and icon, a toolbar
 * summary section, two switch-row sections, a RecyclerView, a NestedScrollView, text views,
 * dividers and a progress bar. bind runs fourteen lookups in a fixed order and wraps three
 * included sections with their own bindings' bind. It stops on the first missing id with a
 * NullPointerException that names it. The root is cast to FrameLayout and stored as both the root
 * and contentLayout, and two extra getters return existing fields under other names.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListScreenBinding4 {
    /**
     * Same object as contentLayout; bind passes one cast root for both.
     */
    private final FrameLayout rootView;
    public final FrameLayout contentLayout;
    public final TextView emptyText;
    public final ConstraintLayout headerLayout;
    /**
     * listHeaderSection and footerSection share the SwitchRowBinding3 type but are bound from
     * separate ids, listHeaderSection and listFooterSection.
     */
    public final SwitchRowBinding3 listHeaderSection;
    public final RecyclerView itemList;
    public final ProgressBar progressBar;
    public final SwitchRowBinding3 footerSection;
    public final NestedScrollView scrollContainer;
    public final TextView footerText;
    public final TextView subtitleText;
    /**
     * Holds the section found under the toolbarHeader id; DetailScreenBinding5 stores the view
     * under that id as headerSection.
     */
    public final ToolbarHeaderBinding summarySection;
    public final View bottomDivider;
    public final View dividerView;
    public final TextView titleText;
    public final ImageView iconImage;

    private ListScreenBinding4(
            FrameLayout rootView,
            ConstraintLayout headerLayout,
            ToolbarHeaderBinding summarySection,
            TextView titleText,
            ImageView iconImage,
            FrameLayout contentLayout,
            TextView emptyText,
            SwitchRowBinding3 listHeaderSection,
            View dividerView,
            ProgressBar progressBar,
            RecyclerView itemList,
            NestedScrollView scrollContainer,
            TextView subtitleText,
            TextView footerText,
            SwitchRowBinding3 footerSection,
            View bottomDivider
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.summarySection = summarySection;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.listHeaderSection = listHeaderSection;
        this.dividerView = dividerView;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.scrollContainer = scrollContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.footerSection = footerSection;
        this.bottomDivider = bottomDivider;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the emptyText field, so this getter and the field reach one TextView.
     */
    public TextView getManagerApprovalDescription() {
        return emptyText;
    }

    /**
     * Returns dividerView, the view found under the listDivider id.
     */
    public View getManagerApprovalRowLine() {
        return dividerView;
    }

    public static ListScreenBinding4 bind(View rootView) {
        int viewId = ResourceIds.headerLayout;
        // Unchecked cast: a view under this id that is not a ConstraintLayout throws
        // ClassCastException before the null check.
        ConstraintLayout headerLayout = (ConstraintLayout) findChildViewById(rootView, viewId);
        if (headerLayout == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.toolbarHeader;
        View summarySectionView = findChildViewById(rootView, viewId);
        if (summarySectionView == null) {
            throw missingView(rootView, viewId);
        }
        // ToolbarHeaderBinding.bind checks the section's own children and can throw from inside
        // this call.
        ToolbarHeaderBinding summarySection = ToolbarHeaderBinding.bind(summarySectionView);

        viewId = ResourceIds.listTitleText;
        TextView titleText = (TextView) findChildViewById(rootView, viewId);
        if (titleText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.listIcon;
        ImageView iconImage = (ImageView) findChildViewById(rootView, viewId);
        if (iconImage == null) {
            throw missingView(rootView, viewId);
        }
        // No lookup: the root itself becomes contentLayout, and a root that is not a FrameLayout
        // throws ClassCastException after the first four lookups have passed.
        FrameLayout contentLayout = (FrameLayout) rootView;

        viewId = ResourceIds.listEmptyText;
        TextView emptyText = (TextView) findChildViewById(rootView, viewId);
        if (emptyText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.listHeaderSection;
        View listHeaderSectionView = findChildViewById(rootView, viewId);
        if (listHeaderSectionView == null) {
            throw missingView(rootView, viewId);
        }
        // The switch-row binding validates the row's inner views, so a failure inside the row
        // surfaces from here.
        SwitchRowBinding3 listHeaderSection = SwitchRowBinding3.bind(listHeaderSectionView);

        viewId = ResourceIds.listDivider;
        View dividerView = findChildViewById(rootView, viewId);
        if (dividerView == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.progressBar;
        ProgressBar progressBar = (ProgressBar) findChildViewById(rootView, viewId);
        if (progressBar == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.itemList;
        // The list is only referenced here; adapter and layout manager are set by whoever uses
        // this binding.
        RecyclerView itemList = (RecyclerView) findChildViewById(rootView, viewId);
        if (itemList == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.scrollContainer;
        // Cast to NestedScrollView, so a plain ScrollView under this id fails with
        // ClassCastException.
        NestedScrollView scrollContainer = (NestedScrollView) findChildViewById(rootView, viewId);
        if (scrollContainer == null) {
            throw missingView(rootView, viewId);
        }

        // subtitleText is the view under the infoText id, the same id DetailScreenBinding5 stores
        // as errorText.
        viewId = ResourceIds.infoText;
        TextView subtitleText = (TextView) findChildViewById(rootView, viewId);
        if (subtitleText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.listFooterText;
        TextView footerText = (TextView) findChildViewById(rootView, viewId);
        if (footerText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.listFooterSection;
        View footerSectionView = findChildViewById(rootView, viewId);
        if (footerSectionView == null) {
            throw missingView(rootView, viewId);
        }
        SwitchRowBinding3 footerSection = SwitchRowBinding3.bind(footerSectionView);

        viewId = ResourceIds.listBottomDivider;
        View bottomDivider = findChildViewById(rootView, viewId);
        if (bottomDivider == null) {
            throw missingView(rootView, viewId);
        }

        // contentLayout appears twice, as the private root and as the public contentLayout field;
        // arguments follow the constructor's parameter order, not the field order.
        return new ListScreenBinding4(
                contentLayout,
                headerLayout,
                summarySection,
                titleText,
                iconImage,
                contentLayout,
                emptyText,
                listHeaderSection,
                dividerView,
                progressBar,
                itemList,
                scrollContainer,
                subtitleText,
                footerText,
                footerSection,
                bottomDivider
        );
    }

    public static ListScreenBinding4 inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding4 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root is what bind receives; parent only
        // supplies layout params.
        View view = layoutInflater.inflate(tech.branozo.atto.R.layout.pto_form_screen, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
