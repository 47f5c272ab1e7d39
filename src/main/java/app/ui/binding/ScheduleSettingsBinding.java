/*
 * Binds the schedule settings screen under a ConstraintLayout root: an included state layout
 * wrapped in HeaderBinding, a ProgressBar and the ScheduleSettingsView. bind resolves them in that
 * order and stores them through the private constructor. inflate builds LayoutRes.scheduleSettings
 * and calls bind, and getRoot and getRootView return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.scheduling.settings.presentation.ScheduleSettingsView;

public final class ScheduleSettingsBinding {
    private final ConstraintLayout rootView;
    /**
     * Uses the same stateBinding id and HeaderBinding type as PageListBinding, so the included
     * state layout on each screen must bind through HeaderBinding.
     */
    public final HeaderBinding stateBinding;
    public final ProgressBar progressBar;
    public final ScheduleSettingsView scheduleSettingsView;

    private ScheduleSettingsBinding(
            ConstraintLayout rootView,
            HeaderBinding stateBinding,
            ProgressBar progressBar,
            ScheduleSettingsView scheduleSettingsView
    ) {
        this.rootView = rootView;
        this.stateBinding = stateBinding;
        this.progressBar = progressBar;
        this.scheduleSettingsView = scheduleSettingsView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScheduleSettingsBinding bind(View rootView) {
        int resolvedId;
        // The included state view is searched first. If it is missing, the exception names
        // stateBinding and neither the progress bar nor the settings view is searched.
        resolvedId = ResourceIds.stateBinding;
        View resolvedStateBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedStateBindingView != null) {
            HeaderBinding resolvedStateBinding = HeaderBinding.bind(resolvedStateBindingView);
            resolvedId = ResourceIds.progressBar;
            ProgressBar resolvedProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedProgressBar != null) {
                resolvedId = ResourceIds.scheduleSettingsView;
                // Cast to ScheduleSettingsView, so the view under this id must be that class or a
                // subclass, or ClassCastException is thrown.
                ScheduleSettingsView resolvedScheduleSettingsView = (ScheduleSettingsView) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedScheduleSettingsView != null) {
                    return new ScheduleSettingsBinding(
                            (ConstraintLayout) rootView,
                            resolvedStateBinding,
                            resolvedProgressBar,
                            resolvedScheduleSettingsView
                    );
                }
            }
        }

        // The message uses the package:type/entry name of the first missing id.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static ScheduleSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done through addView, not by the inflater, so attachToParent true needs a
     * non-null parent.
     */
    public static ScheduleSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.scheduleSettings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
