/*
 * Exposes every child view of a dashboard card as a final field. The card is either inflated from
 * LayoutRes.dashboard_card or handed in ready-made. inflate builds the view tree and passes it to
 * bind. bind looks each ID up in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. It wraps the root of each included layout in that include's own binding
 * class. The root FrameLayout reaches the constructor twice, once as the root and once as the
 * content frame. The constructor stores what bind passes and resolves timeZoneError on its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DashboardCardBinding {

    /**
     * This is the view bind was called with, cast to FrameLayout, and it is the same object as
     * contentFrame.
     */
    private final FrameLayout rootLayout;

    /**
     * Built by HeaderBinding.bind from the view found under ResourceIds.header, so that class
     * resolves the header's own children.
     */
    public final HeaderBinding headerBinding;
    public final View headerDivider;
    /**
     * Five fields share the FooterBinding type: status, footer, section, chip and extra. Each is
     * bound from a different include ID, so the field a caller reads decides which part of the
     * card it changes.
     */
    public final FooterBinding statusBinding;
    /**
     * Not looked up: this is the root FrameLayout itself.
     */
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    public final View emptyView;
    public final FooterBinding footerBinding;
    public final TextView titleText;
    public final View footerDivider;
    /**
     * The error include is wrapped in EmptyStateBinding rather than in one of the footer-type
     * bindings.
     */
    public final EmptyStateBinding errorBinding;
    public final ScrollView scrollView;
    public final FooterBinding sectionBinding;
    public final View sectionDivider;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView hintText;
    public final FooterBinding chipBinding;
    public final View chipDivider;
    public final TextView chipTitle;
    public final TextView chipSubtitle;
    /**
     * The only include wrapped in FooterBinding2; it is bound from ResourceIds.date_layout.
     */
    public final FooterBinding2 dateBinding;
    public final View dateDivider;
    public final TextView dateLabel;
    public final TextView dateValue;
    public final TextView actionText;
    public final View actionDivider;
    public final TextView actionHint;
    public final FooterBinding extraBinding;

    /**
     * Argument order must match the call in bind exactly; several parameters share a type, so a
     * swap compiles but silently wires the wrong view to a field.
     */
    // Views read by the callers under these names.
    public final android.widget.TextView timeZoneError;

  /**
   * Only stores references. All the null checks already ran in bind, which is the only caller
   * because the constructor is private.
   */
  private DashboardCardBinding(FrameLayout rootLayout, HeaderBinding headerBinding, View headerDivider, FooterBinding statusBinding, FrameLayout contentFrame, ProgressBar progressBar, View emptyView, FooterBinding footerBinding, TextView titleText, View footerDivider, EmptyStateBinding errorBinding, ScrollView scrollView, FooterBinding sectionBinding, View sectionDivider, TextView valueText, TextView subtitleText, TextView labelText, TextView hintText, FooterBinding chipBinding, View chipDivider, TextView chipTitle, TextView chipSubtitle, FooterBinding2 dateBinding, View dateDivider, TextView dateLabel, TextView dateValue, TextView actionText, View actionDivider, TextView actionHint, FooterBinding extraBinding) {
        // Resolved here rather than in bind. findViewById checks the root and all its descendants
        // and returns null when no view has the ID, without throwing. So, unlike the fields bind
        // checks, this one can be null and callers must allow for that.
        this.timeZoneError = rootLayout.findViewById(tech.branozo.atto.R.id.timeZoneError);
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.headerDivider = headerDivider;
        this.statusBinding = statusBinding;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.footerBinding = footerBinding;
        this.titleText = titleText;
        this.footerDivider = footerDivider;
        this.errorBinding = errorBinding;
        this.scrollView = scrollView;
        this.sectionBinding = sectionBinding;
        this.sectionDivider = sectionDivider;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.chipBinding = chipBinding;
        this.chipDivider = chipDivider;
        this.chipTitle = chipTitle;
        this.chipSubtitle = chipSubtitle;
        this.dateBinding = dateBinding;
        this.dateDivider = dateDivider;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.actionText = actionText;
        this.actionDivider = actionDivider;
        this.actionHint = actionHint;
        this.extraBinding = extraBinding;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build the root's layout params from, and
        // the root is returned unattached. The caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent's type, while the attachment itself is left to the step below.
        View root = inflater.inflate(LayoutRes.dashboard_card, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so an absent child ID throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static DashboardCardBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first absent ID. For example, if both
        // header and progress_bar are absent, only header is named in the exception.
        View headerBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.header);
        if (headerBindingView == null) {
            // getResourceName turns the numeric ID into its full name for the message. If the ID
            // is unknown to these resources, it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.header)));
        }
        HeaderBinding headerBinding = HeaderBinding.bind(headerBindingView);
        View headerDivider = ViewBindings.findChildViewById(rootView, ResourceIds.header_divider);
        if (headerDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.header_divider)));
        }
        // status_layout is the first of the five includes wrapped in FooterBinding. All five go
        // through the same sequence: find, check, then bind.
        View statusBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.status_layout);
        if (statusBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.status_layout)));
        }
        FooterBinding statusBinding = FooterBinding.bind(statusBindingView);
        // The root view also serves as the content frame.
        FrameLayout container = (FrameLayout) rootView;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.progress_bar)));
        }
        View emptyView = ViewBindings.findChildViewById(rootView, ResourceIds.empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.empty_view)));
        }
        // footer_layout goes through FooterBinding just as status_layout does; the two steps
        // differ only in the include ID searched.
        View footerBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.footer_layout);
        if (footerBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.footer_layout)));
        }
        FooterBinding footerBinding = FooterBinding.bind(footerBindingView);
        TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.title_text)));
        }
        View footerDivider = ViewBindings.findChildViewById(rootView, ResourceIds.footer_divider);
        if (footerDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.footer_divider)));
        }
        // error_layout is the only include here that goes to EmptyStateBinding.
        View errorBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.error_layout);
        if (errorBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.error_layout)));
        }
        EmptyStateBinding errorBinding = EmptyStateBinding.bind(errorBindingView);
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, ResourceIds.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.scroll_view)));
        }
        View sectionBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.section_layout);
        if (sectionBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.section_layout)));
        }
        FooterBinding sectionBinding = FooterBinding.bind(sectionBindingView);
        View sectionDivider = ViewBindings.findChildViewById(rootView, ResourceIds.section_divider);
        if (sectionDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.section_divider)));
        }
        TextView valueText = ViewBindings.findChildViewById(rootView, ResourceIds.value_text);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.value_text)));
        }
        TextView subtitleText = ViewBindings.findChildViewById(rootView, ResourceIds.subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.subtitle_text)));
        }
        TextView labelText = ViewBindings.findChildViewById(rootView, ResourceIds.label_text);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.label_text)));
        }
        TextView hintText = ViewBindings.findChildViewById(rootView, ResourceIds.hint_text);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.hint_text)));
        }
        View chipBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.chip_layout);
        if (chipBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.chip_layout)));
        }
        FooterBinding chipBinding = FooterBinding.bind(chipBindingView);
        View chipDivider = ViewBindings.findChildViewById(rootView, ResourceIds.chip_divider);
        if (chipDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.chip_divider)));
        }
        TextView chipTitle = ViewBindings.findChildViewById(rootView, ResourceIds.chip_title);
        if (chipTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.chip_title)));
        }
        TextView chipSubtitle = ViewBindings.findChildViewById(rootView, ResourceIds.chip_subtitle);
        if (chipSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.chip_subtitle)));
        }
        // date_layout alone goes to FooterBinding2 instead of FooterBinding, so its field type
        // differs from the five other footer-style includes.
        View dateBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.date_layout);
        if (dateBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.date_layout)));
        }
        FooterBinding2 dateBinding = FooterBinding2.bind(dateBindingView);
        View dateDivider = ViewBindings.findChildViewById(rootView, ResourceIds.date_divider);
        if (dateDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.date_divider)));
        }
        TextView dateLabel = ViewBindings.findChildViewById(rootView, ResourceIds.date_label);
        if (dateLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.date_label)));
        }
        TextView dateValue = ViewBindings.findChildViewById(rootView, ResourceIds.date_value);
        if (dateValue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.date_value)));
        }
        TextView actionText = ViewBindings.findChildViewById(rootView, ResourceIds.action_text);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.action_text)));
        }
        View actionDivider = ViewBindings.findChildViewById(rootView, ResourceIds.action_divider);
        if (actionDivider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.action_divider)));
        }
        TextView actionHint = ViewBindings.findChildViewById(rootView, ResourceIds.action_hint);
        if (actionHint == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.action_hint)));
        }
        // extra_layout is the last lookup, so an absent extra include is reported only after every
        // other ID has been found.
        View extraBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.extra_layout);
        if (extraBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.extra_layout)));
        }
        FooterBinding extraBinding = FooterBinding.bind(extraBindingView);
        // container is passed twice, as rootLayout and as contentFrame. TextView alone appears
        // eleven times in this list, so, for example, exchanging valueText and subtitleText would
        // still compile but would put each field on the other's view.
        return new DashboardCardBinding(container, headerBinding, headerDivider, statusBinding, container, progressBar, emptyView, footerBinding, titleText, footerDivider, errorBinding, scrollView, sectionBinding, sectionDivider, valueText, subtitleText, labelText, hintText, chipBinding, chipDivider, chipTitle, chipSubtitle, dateBinding, dateDivider, dateLabel, dateValue, actionText, actionDivider, actionHint, extraBinding);
    }
}
