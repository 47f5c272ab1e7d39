/*
 * Inflates or binds the time card reports layout, whose root is a LinearLayout, and holds fourteen
 * required descendants. Among them are three RecyclerViews, two image buttons, a save button and
 * two custom views, TimeCardNotesView and TimeClockReportsView. Both inflate overloads end in
 * bind, which finds each view in a fixed order and either returns a complete binding or throws,
 * naming the first missing id. contentLayout here is found by lookup and is a different object
 * from the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView;
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView;

public final class TimeCardReportsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView detailsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout filterLayout;

    /**
     * This is a ConstraintLayout child found under ViewIds.contentLayout, separate from the
     * LinearLayout root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton prevButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TimeCardNotesView notesView;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TimeClockReportsView clockReportsView;

    @NonNull
    public final RecyclerView reportsList;

    /**
     * Bound from ViewIds.ListView, the capitalised id as it stands.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Arguments are positional with repeated types: three RecyclerViews, three LinearLayouts
     * counting the root, two ImageButtons and three TextViews. bind must pass them in exactly this
     * order, because a swap within one type still compiles.
     */
    private TimeCardReportsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView reportsList,
            @NonNull LinearLayout filterLayout,
            @NonNull TextView titleText,
            @NonNull ImageButton prevButton,
            @NonNull ImageButton nextButton,
            @NonNull RecyclerView detailsList,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView emptyText,
            @NonNull TimeCardNotesView notesView,
            @NonNull TextView totalText,
            @NonNull TimeClockReportsView clockReportsView,
            @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.reportsList = reportsList;
        this.filterLayout = filterLayout;
        this.titleText = titleText;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.detailsList = detailsList;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.notesView = notesView;
        this.totalText = totalText;
        this.clockReportsView = clockReportsView;
        this.saveButton = saveButton;
    }

    /**
     * Returns the same object as getRoot.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeCardReportsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeCardReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root. When attachToParent is true,
        // addView below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.time_card_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeCardReportsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // Each failed lookup breaks out of this block with id holding the view being sought.
        // Reaching the return means all fourteen were found.
        missingId: {
            id = ViewIds.ListView;
            // The generic lookup result is cast to RecyclerView on assignment. A child of another
            // class under this id throws ClassCastException rather than the missing-view message.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.reportsList;
            RecyclerView reportsList = ViewBindings.findChildViewById(rootView, id);
            if (reportsList == null) {
                break missingId;
            }

            id = ViewIds.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // prevButton and nextButton share the ImageButton type. An id swapped between these
            // two lookups would bind them the other way round with no error.
            id = ViewIds.prevButton;
            ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = ViewIds.nextButton;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ViewIds.detailsList;
            RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
            if (detailsList == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.notesView;
            TimeCardNotesView notesView = ViewBindings.findChildViewById(rootView, id);
            if (notesView == null) {
                break missingId;
            }

            id = ViewIds.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = ViewIds.clockReportsView;
            TimeClockReportsView clockReportsView = ViewBindings.findChildViewById(rootView, id);
            if (clockReportsView == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of another class throws
            // ClassCastException even after every child was found.
            return new TimeCardReportsBinding((LinearLayout) rootView, listView, contentLayout, reportsList,
                    filterLayout, titleText, prevButton, nextButton, detailsList, footerLayout, emptyText, notesView,
                    totalText, clockReportsView, saveButton);
        }
        // Example: if only saveButton is absent, the first thirteen lookups pass and id is
        // ViewIds.saveButton here, so that resource name is reported. getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
