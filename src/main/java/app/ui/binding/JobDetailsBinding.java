/*
 * Collects the views of a job details screen into one object whose views are checked when it is
 * bound. bind walks a fixed list of ids under the root and throws NullPointerException naming the
 * first id it cannot find. For each included sub-layout, bind wraps the include's root in a nested
 * binding (ToolbarHeaderBinding, ExpandableSettingsBinding, SettingsFormBinding or
 * ExpandableFormBinding3) built by that type's own bind. The inflate overloads build the tree from
 * LayoutRes.jobDetails and hand it to bind. Several getters return the same field under different
 * names, so two screens can share this layout while each reads it under its own names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for job details content.
 */
public final class JobDetailsBinding {
    /**
     * The rootView cast in bind. getRoot, getContentView and getContentLayout all return this same
     * object.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Wraps the view found under the shared ResourceIds.headerInclude id. MapListBinding binds
     * that same id as an AppBarActionsBinding instead.
     */
    public final ToolbarHeaderBinding toolbarInclude;
    public final ExpandableSettingsBinding firstInfoInclude;
    public final ExpandableSettingsBinding secondInfoInclude;
    public final AppCompatImageView heroImage;
    public final FrameLayout imageContainer;
    public final TextView titleText;
    public final SettingsFormBinding statusInclude;
    /**
     * Found under ResourceIds.loadingBar, the same id PayRateSettingsBinding and
     * TabbedProfileBinding use for their own progress bars.
     */
    public final ProgressBar loadingBar;
    public final TextView dateText;
    /**
     * Exposed twice, through getPublicHolidayInclude and through getPublicHolidays.
     */
    public final ExpandableFormBinding3 rateInclude;
    /**
     * Unlike every other view field, this one comes from an unchecked lookup in bind, so it holds
     * null when the layout lacks that view. getStartDayLayout and getStartDayButton both return
     * it.
     */
    public final ConstraintLayout detailsLayout;
    public final ExpandableSettingsBinding addressInclude;
    public final ExpandableSettingsBinding contactInclude;
    public final ConstraintLayout actionsLayout;
    public final ExpandableSettingsBinding notesInclude;
    /**
     * labelOne, labelThree and labelFive also have getters below. The other four labels are
     * reached only through these public fields.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final ExpandableSettingsBinding historyInclude;

    private JobDetailsBinding(
            ConstraintLayout rootLayout,
            ToolbarHeaderBinding toolbarInclude,
            ExpandableSettingsBinding firstInfoInclude,
            ExpandableSettingsBinding secondInfoInclude,
            AppCompatImageView heroImage,
            FrameLayout imageContainer,
            TextView titleText,
            SettingsFormBinding statusInclude,
            ProgressBar loadingBar,
            TextView dateText,
            ExpandableFormBinding3 rateInclude,
            ConstraintLayout detailsLayout,
            ExpandableSettingsBinding addressInclude,
            ExpandableSettingsBinding contactInclude,
            ConstraintLayout actionsLayout,
            ExpandableSettingsBinding notesInclude,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            TextView labelSix,
            TextView labelSeven,
            ExpandableSettingsBinding historyInclude) {
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.firstInfoInclude = firstInfoInclude;
        this.secondInfoInclude = secondInfoInclude;
        this.heroImage = heroImage;
        this.imageContainer = imageContainer;
        this.titleText = titleText;
        this.statusInclude = statusInclude;
        this.loadingBar = loadingBar;
        this.dateText = dateText;
        this.rateInclude = rateInclude;
        this.detailsLayout = detailsLayout;
        this.addressInclude = addressInclude;
        this.contactInclude = contactInclude;
        this.actionsLayout = actionsLayout;
        this.notesInclude = notesInclude;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.historyInclude = historyInclude;
    }

    /**
     * Included sub-layouts follow a two-step pattern: find the include root under its id and
     * null-check it, then pass it to that binding type's own bind. Plain views are found and cast
     * in a single step. The first missing id stops the whole bind with a NullPointerException
     * whose message carries the resource name from getResourceName.
     */
    public static JobDetailsBinding bind(View rootView) {
        int id = ResourceIds.headerInclude;
        View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
        if (toolbarRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs only after the null check above, so the nested bind never receives a null root.
        ToolbarHeaderBinding toolbarInclude = ToolbarHeaderBinding.bind(toolbarRoot);

        id = ResourceIds.jobFirstInfoInclude;
        View firstInfoRoot = ViewBindings.findChildViewById(rootView, id);
        if (firstInfoRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding firstInfoInclude = ExpandableSettingsBinding.bind(firstInfoRoot);

        id = ResourceIds.jobSecondInfoInclude;
        View secondInfoRoot = ViewBindings.findChildViewById(rootView, id);
        if (secondInfoRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding secondInfoInclude = ExpandableSettingsBinding.bind(secondInfoRoot);

        id = ResourceIds.jobHeroImage;
        // The JVM checks this cast, so a view of another type under this id throws
        // ClassCastException rather than the missing-view message.
        AppCompatImageView heroImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (heroImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobImageContainer;
        FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (imageContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobStatusInclude;
        View statusRoot = ViewBindings.findChildViewById(rootView, id);
        if (statusRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        SettingsFormBinding statusInclude = SettingsFormBinding.bind(statusRoot);

        id = ResourceIds.loadingBar;
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobDateText;
        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobRateInclude;
        View rateRoot = ViewBindings.findChildViewById(rootView, id);
        if (rateRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableFormBinding3 rateInclude = ExpandableFormBinding3.bind(rateRoot);

        // This lookup uses View.findViewById with an id from the app's generated R class rather
        // than ResourceIds, and it has no null check. findViewById also matches rootView itself,
        // and a missing view leaves detailsLayout null instead of throwing.
        ConstraintLayout detailsLayout = rootView.findViewById(tech.branozo.atto.R.id.startDayLayout);

        id = ResourceIds.jobAddressInclude;
        View addressRoot = ViewBindings.findChildViewById(rootView, id);
        if (addressRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding addressInclude = ExpandableSettingsBinding.bind(addressRoot);

        id = ResourceIds.jobContactInclude;
        View contactRoot = ViewBindings.findChildViewById(rootView, id);
        if (contactRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding contactInclude = ExpandableSettingsBinding.bind(contactRoot);

        id = ResourceIds.jobActionsLayout;
        ConstraintLayout actionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobNotesInclude;
        View notesRoot = ViewBindings.findChildViewById(rootView, id);
        if (notesRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding notesInclude = ExpandableSettingsBinding.bind(notesRoot);

        // The seven label lookups differ only in their ids. Adding or removing a label means
        // changing the field, the constructor parameter, this lookup and the constructor argument
        // together.
        id = ResourceIds.jobLabelOne;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelTwo;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelThree;
        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelFour;
        TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFour == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelFive;
        TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFive == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelSix;
        TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelSix == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobLabelSeven;
        TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelSeven == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.jobHistoryInclude;
        View historyRoot = ViewBindings.findChildViewById(rootView, id);
        if (historyRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ExpandableSettingsBinding historyInclude = ExpandableSettingsBinding.bind(historyRoot);

        // Arguments must follow the constructor's parameter order exactly. Many share a type (nine
        // TextView, six ExpandableSettingsBinding, three ConstraintLayout), so swapping two of
        // them still compiles and binds the wrong view to a field.
        return new JobDetailsBinding(
                (ConstraintLayout) rootView,
                toolbarInclude,
                firstInfoInclude,
                secondInfoInclude,
                heroImage,
                imageContainer,
                titleText,
                statusInclude,
                loadingBar,
                dateText,
                rateInclude,
                detailsLayout,
                addressInclude,
                contactInclude,
                actionsLayout,
                notesInclude,
                labelOne,
                labelTwo,
                labelThree,
                labelFour,
                labelFive,
                labelSix,
                labelSeven,
                historyInclude
        );
    }

    /**
     * With no parent, the inflater has no container from which to derive the root's layout
     * parameters.
     */
    public static JobDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JobDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is consulted only for layout parameters here. Attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.jobDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already added to
        // parent.
        return bind(root);
    }

    // The member overtime screen reads these views under its own names.
    public TextView getTxtWorkWeekTitle() { return labelOne; }
    /**
     * Returns detailsLayout, which may be null as described in bind. getStartDayButton returns the
     * same object.
     */
    public ConstraintLayout getStartDayLayout() { return detailsLayout; }
    public TextView getTxtResetToCompanySettings() { return labelThree; }
    public ExpandableFormBinding3 getPublicHolidayInclude() { return rateInclude; }
    public ProgressBar getProgressBar() { return loadingBar; }
    /**
     * Same object as getRoot and getContentLayout.
     */
    public ConstraintLayout getContentView() { return rootLayout; }
    // The company overtime screen (overtime/settings2) reads these views under its own names.
    public ToolbarHeaderBinding getToolbar() { return toolbarInclude; }
    /**
     * The company screen getters map onto fields with different names. Weekly overtime is
     * historyInclude, daily is secondInfoInclude, daily double is firstInfoInclude, seventh day is
     * contactInclude, Saturdays is addressInclude, Sundays is notesInclude and night shift is
     * statusInclude.
     */
    public ExpandableSettingsBinding getWeeklyOvertime() { return historyInclude; }
    public ExpandableSettingsBinding getDailyOvertime() { return secondInfoInclude; }
    public ExpandableSettingsBinding getDailyDoubleOvertime() { return firstInfoInclude; }
    public ExpandableSettingsBinding getSeventhDayOvertime() { return contactInclude; }
    public ExpandableSettingsBinding getSaturdays() { return addressInclude; }
    public ExpandableSettingsBinding getSundays() { return notesInclude; }
    /**
     * Returns the same rateInclude as getPublicHolidayInclude, so both screens share one object.
     */
    public ExpandableFormBinding3 getPublicHolidays() { return rateInclude; }
    public SettingsFormBinding getNightShift() { return statusInclude; }
    public TextView getTxtStartDay() { return labelFive; }
    /**
     * Same possibly-null detailsLayout that getStartDayLayout returns.
     */
    public ConstraintLayout getStartDayButton() { return detailsLayout; }
    public ConstraintLayout getContentLayout() { return rootLayout; }

    /**
     * The rootView passed to bind, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
