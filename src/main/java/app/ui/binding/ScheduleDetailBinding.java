/*
 * Gives typed access to a schedule detail screen with a ConstraintLayout root. The screen holds an
 * app bar with a collapsing toolbar, several buttons, a progress bar, a footer and custom schedule
 * views. inflate creates the tree from LayoutRes.schedule_detail and hands it to bind. bind
 * resolves each ID in order and throws a NullPointerException naming the first one it cannot find.
 * It also wraps the view found under content_include in RootLinearBinding. The root appears twice
 * in the result, as rootLayout and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.divider.MaterialDivider;

import tech.branozo.atto.ui.scheduling.schedule.presentation.views.ScheduleDatePickerView;
import tech.branozo.atto.ui.scheduling.schedule.presentation.views.ScheduleEmptyListView;
import tech.branozo.atto.ui.scheduling.schedule.presentation.views.ScheduleListView;
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ScheduleDetailBinding {

    /**
     * Holds the same object as contentLayout.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatImageButton backButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialDivider dividerView;
    public final ImageView logoImage;
    public final LinearLayout topSection;
    public final AppBarLayout appBar;
    public final LinearLayout bottomSection;
    /**
     * Built from the view under ResourceIds.content_include, not from an ID named for a toolbar.
     */
    public final RootLinearBinding toolbarBinding;
    /**
     * Not a child lookup: bind stores the root ConstraintLayout here.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatImageButton closeButton;
    public final ProgressBar progressBar;
    public final AppCompatButton confirmButton;
    public final ConstraintLayout footerLayout;
    public final ImageView footerImage;
    public final RedInfoBannerView infoBanner;
    public final ScheduleDatePickerView datePicker;
    public final ScheduleEmptyListView emptyList;
    public final ScheduleListView scheduleList;
    public final SelectableGroupChipView chipGroup;
    public final AppCompatImageButton helpButton;

    private ScheduleDetailBinding(ConstraintLayout rootLayout, AppCompatImageButton backButton, CollapsingToolbarLayout collapsingToolbar, MaterialDivider dividerView, ImageView logoImage, LinearLayout topSection, AppBarLayout appBar, LinearLayout bottomSection, RootLinearBinding toolbarBinding, ConstraintLayout contentLayout, AppCompatImageButton closeButton, ProgressBar progressBar, AppCompatButton confirmButton, ConstraintLayout footerLayout, ImageView footerImage, RedInfoBannerView infoBanner, ScheduleDatePickerView datePicker, ScheduleEmptyListView emptyList, ScheduleListView scheduleList, SelectableGroupChipView chipGroup, AppCompatImageButton helpButton) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.collapsingToolbar = collapsingToolbar;
        this.dividerView = dividerView;
        this.logoImage = logoImage;
        this.topSection = topSection;
        this.appBar = appBar;
        this.bottomSection = bottomSection;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.confirmButton = confirmButton;
        this.footerLayout = footerLayout;
        this.footerImage = footerImage;
        this.infoBanner = infoBanner;
        this.datePicker = datePicker;
        this.emptyList = emptyList;
        this.scheduleList = scheduleList;
        this.chipGroup = chipGroup;
        this.helpButton = helpButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The no-parent form returns a detached root, and the inflater has no parent to build its
     * layout params from.
     */
    public static ScheduleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, the addView below throws a
        // NullPointerException. With attachToParent false, parent may be null.
        View root = inflater.inflate(LayoutRes.schedule_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failed ID check leaves the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ScheduleDetailBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the descendants of rootView, not rootView itself, which
        // is why the root is cast further down instead of being found.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, ResourceIds.back_button);
        if (backButton == null) {
            // The message carries the full resource name from getResourceName, in
            // package:type/entry form.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.back_button)));
        }
        // Lookups follow a fixed order. Reordering them changes which absent ID a broken layout
        // reports first, but not the result for a complete layout.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, ResourceIds.collapsing_toolbar);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.collapsing_toolbar)));
        }
        MaterialDivider dividerView = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.divider)));
        }
        ImageView logoImage = ViewBindings.findChildViewById(rootView, ResourceIds.logo_image);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.logo_image)));
        }
        LinearLayout topSection = ViewBindings.findChildViewById(rootView, ResourceIds.top_section);
        if (topSection == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.top_section)));
        }
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, ResourceIds.app_bar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.app_bar)));
        }
        LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, ResourceIds.bottom_section);
        if (bottomSection == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.bottom_section)));
        }
        // The include is found under content_include, and its root goes to RootLinearBinding.bind,
        // which resolves the include's own children.
        View toolbarBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.content_include);
        if (toolbarBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.content_include)));
        }
        RootLinearBinding toolbarBinding = RootLinearBinding.bind(toolbarBindingView);
        // This throws ClassCastException if the root is not a ConstraintLayout. It runs after
        // eight lookups, so an absent ID among those is reported first.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, ResourceIds.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.close_button)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.progress_bar)));
        }
        AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, ResourceIds.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.confirm_button)));
        }
        // footer_container must be a ConstraintLayout, because the generic lookup is cast at this
        // assignment.
        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, ResourceIds.footer_container);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.footer_container)));
        }
        ImageView footerImage = ViewBindings.findChildViewById(rootView, ResourceIds.footer_image);
        if (footerImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.footer_image)));
        }
        // From here on, the lookups target custom view classes. Each assignment casts, so a plain
        // view under one of these IDs throws ClassCastException instead of the
        // NullPointerException used for absent IDs.
        RedInfoBannerView infoBanner = ViewBindings.findChildViewById(rootView, ResourceIds.info_banner);
        if (infoBanner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.info_banner)));
        }
        ScheduleDatePickerView datePicker = ViewBindings.findChildViewById(rootView, ResourceIds.date_picker);
        if (datePicker == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.date_picker)));
        }
        ScheduleEmptyListView emptyList = ViewBindings.findChildViewById(rootView, ResourceIds.empty_list);
        if (emptyList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.empty_list)));
        }
        ScheduleListView scheduleList = ViewBindings.findChildViewById(rootView, ResourceIds.schedule_list);
        if (scheduleList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.schedule_list)));
        }
        SelectableGroupChipView chipGroup = ViewBindings.findChildViewById(rootView, ResourceIds.chip_group);
        if (chipGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.chip_group)));
        }
        AppCompatImageButton helpButton = ViewBindings.findChildViewById(rootView, ResourceIds.help_button);
        if (helpButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.help_button)));
        }
        // rootView is cast again for rootLayout, so rootLayout and contentLayout point to the same
        // view.
        return new ScheduleDetailBinding((ConstraintLayout) rootView, backButton, collapsingToolbar, dividerView, logoImage, topSection, appBar, bottomSection, toolbarBinding, contentLayout, closeButton, progressBar, confirmButton, footerLayout, footerImage, infoBanner, datePicker, emptyList, scheduleList, chipGroup, helpButton);
    }
}
