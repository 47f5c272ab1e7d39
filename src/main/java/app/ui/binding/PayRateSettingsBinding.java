/*
 * Gathers the views of a pay rate settings screen: a toolbar include, a switch, the app's
 * DefaultPayRateView and JobPayRateView, a footer container, a progress bar in a frame and two
 * text views. inflate builds the tree from LayoutRes.payRateSettings and passes it to bind. bind
 * finds and checks each id in order and throws NullPointerException with the resource name of the
 * first missing one. A few getters expose the same fields under other names for the member pay
 * rate screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import tech.branozo.atto.ui.settings.manageTeam.payrate.DefaultPayRateView;
import tech.branozo.atto.ui.settings.manageTeam.payrate.JobPayRateView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for pay rate settings content.
 */
public final class PayRateSettingsBinding {
    /**
     * The root passed to bind. contentLayout holds the same object.
     */
    private final ConstraintLayout rootLayout;
    public final ToolbarHeaderBinding toolbarInclude;
    public final DefaultPayRateView defaultPayRate;
    public final SwitchCompat enableSwitch;
    public final JobPayRateView jobPayRate;
    /**
     * Not a child view: bind assigns the root itself here.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final FrameLayout progressContainer;
    public final ProgressBar loadingBar;
    public final TextView titleText;
    public final TextView subtitleText;

    private PayRateSettingsBinding(
            ConstraintLayout rootLayout,
            ToolbarHeaderBinding toolbarInclude,
            DefaultPayRateView defaultPayRate,
            SwitchCompat enableSwitch,
            JobPayRateView jobPayRate,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            FrameLayout progressContainer,
            ProgressBar loadingBar,
            TextView titleText,
            TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.defaultPayRate = defaultPayRate;
        this.enableSwitch = enableSwitch;
        this.jobPayRate = jobPayRate;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressContainer = progressContainer;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The toolbar include is null-checked before ToolbarHeaderBinding.bind sees it, so that bind
     * never gets null. The remaining lookups cast straight to their widget class and throw
     * ClassCastException if the layout puts another type under the id.
     */
    public static PayRateSettingsBinding bind(View rootView) {
        int id = ResourceIds.headerInclude;
        View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
        if (toolbarRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarHeaderBinding toolbarInclude = ToolbarHeaderBinding.bind(toolbarRoot);

        id = ResourceIds.payRateDefaultView;
        DefaultPayRateView defaultPayRate = (DefaultPayRateView) ViewBindings.findChildViewById(rootView, id);
        if (defaultPayRate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.payRateEnableSwitch;
        SwitchCompat enableSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (enableSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.payRateJobView;
        JobPayRateView jobPayRate = (JobPayRateView) ViewBindings.findChildViewById(rootView, id);
        if (jobPayRate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root serves as contentLayout without a lookup. If the root is not a
        // ConstraintLayout, this throws ClassCastException before the footer is searched.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        id = ResourceIds.payRateFooterLayout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.payRateProgressContainer;
        FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Uses the same ResourceIds.loadingBar id as JobDetailsBinding and TabbedProfileBinding.
        id = ResourceIds.loadingBar;
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.payRateTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.payRateSubtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's order. The footer and two TextView arguments share
        // types with neighbours, so a swap compiles and assigns the wrong view.
        return new PayRateSettingsBinding(
                (ConstraintLayout) rootView,
                toolbarInclude,
                defaultPayRate,
                enableSwitch,
                jobPayRate,
                contentLayout,
                footerLayout,
                progressContainer,
                loadingBar,
                titleText,
                subtitleText
        );
    }

    /**
     * With no parent, no layout parameters come from a container.
     */
    public static PayRateSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayRateSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters. addView attaches the view when asked and needs
        // parent to be non-null.
        View root = inflater.inflate(LayoutRes.payRateSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already
        // attached.
        return bind(root);
    }

    // The member pay rate screen reads these views under its own names.
    public ConstraintLayout getPayRateContainer() { return footerLayout; }
    public ProgressBar getProgressBar() { return loadingBar; }
    /**
     * These getters return the public fields unchanged. getPayRateContainer returns footerLayout,
     * not the root-level contentLayout.
     */
    public DefaultPayRateView getDefaultPayRateView() { return defaultPayRate; }
    public JobPayRateView getJobPayRateView() { return jobPayRate; }

    /**
     * Same object as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
