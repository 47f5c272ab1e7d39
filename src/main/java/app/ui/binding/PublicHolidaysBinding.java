/*
 * Inflates or binds the public holidays screen, whose root is a ConstraintLayout, and collects six
 * required children. These are three custom views, a nested HeaderBinding for the toolbar, a
 * divider and a progress bar. Both inflate overloads lead to bind, which looks each child up in
 * order and throws on the first one missing; the private constructor is reached only when all are
 * found. The root is reachable through getRootView, getRoot and the contentLayout field, all the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.AddDorvaNoView;
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.CountrySelectView;
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.publicHolidays.views.PublicHolidaysListView;

public final class PublicHolidaysBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AddDorvaNoView addHolidayView;

    @NonNull
    public final PublicHolidaysListView holidaysList;

    @NonNull
    public final CountrySelectView countrySelectView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final HeaderBinding toolbarView;

    /**
     * Looked up under ViewIds.holidaysDividerView rather than an id matching this field's name.
     */
    @NonNull
    public final View dividerView;

    /**
     * Looked up under ViewIds.holidaysProgressBar. getLoadingIndicator returns this same view.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments are positional. dividerView is typed as plain View and accepts any child passed in
     * its slot, and both ConstraintLayout parameters receive the root from bind.
     */
    private PublicHolidaysBinding(@NonNull ConstraintLayout rootView,
            @NonNull AddDorvaNoView addHolidayView,
            @NonNull HeaderBinding toolbarView,
            @NonNull View dividerView,
            @NonNull CountrySelectView countrySelectView,
            @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull PublicHolidaysListView holidaysList) {
        this.rootView = rootView;
        this.addHolidayView = addHolidayView;
        this.toolbarView = toolbarView;
        this.dividerView = dividerView;
        this.countrySelectView = countrySelectView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.holidaysList = holidaysList;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ProgressBar getLoadingIndicator() {
        return progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PublicHolidaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicHolidaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the inflated root. addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.public_holidays, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicHolidaysBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // Each failed lookup breaks out of this block with id holding the view being sought. The
        // block's return is reached only after all six are found.
        missingId: {
            id = ViewIds.addHolidayView;
            // The generic lookup result is cast to AddDorvaNoView on assignment. A child of
            // another class under this id throws ClassCastException rather than producing the
            // missing-view message.
            AddDorvaNoView addHolidayView = ViewBindings.findChildViewById(rootView, id);
            if (addHolidayView == null) {
                break missingId;
            }

            id = ViewIds.toolbarView;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's nested binding is built before the remaining lookups run.
            HeaderBinding toolbarView2 = HeaderBinding.bind(toolbarView);

            id = ViewIds.holidaysDividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.countrySelectView;
            CountrySelectView countrySelectView = ViewBindings.findChildViewById(rootView, id);
            if (countrySelectView == null) {
                break missingId;
            }

            id = ViewIds.holidaysProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root itself, so no lookup or null check applies.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ViewIds.holidaysList;
            PublicHolidaysListView holidaysList = ViewBindings.findChildViewById(rootView, id);
            if (holidaysList == null) {
                break missingId;
            }

            return new PublicHolidaysBinding((ConstraintLayout) rootView, addHolidayView, toolbarView2, dividerView,
                    countrySelectView, progressBar, contentLayout, holidaysList);
        }
        // Example: if only the list under ViewIds.holidaysList is absent, the five earlier lookups
        // pass and id still holds that list's id here. The message therefore ends with its
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
