/*
 * Binds the time card entry layout, a ConstraintLayout with eighteen required children. These
 * include edit and delete buttons, a progress bar, a custom notes view, a tag row and several text
 * views. An instance comes either from wrapping an existing view through bind or from inflating
 * the layout and then binding it. Both paths end in bind, which checks every id in order and
 * throws on the first one missing. One extra getter exposes the progress bar under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.divider.MaterialDivider;

import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * View binding for the time card entry layout.
 */
public final class TimeCardEntryBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final MaterialDivider divider;
    public final ImageView icon;
    public final TextView titleText;
    public final ImageButton editButton;
    public final ImageView statusIcon;
    public final ImageButton deleteButton;
    public final LinearLayout actionRow;
    public final Guideline guideline;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    /**
     * A project-specific view type; the cast in bind fails if the layout places a different class
     * under this id.
     */
    public final TimeCardNotesView notesView;
    public final TextView dateText;
    public final TextView hoursText;
    public final TextView projectText;
    public final TextView taskText;
    public final TextView amountText;
    public final LinearLayout tagRow;
    public final TextView subtitleText;

    /**
     * Private, so only bind constructs it, after finding every argument non-null.
     */
    private TimeCardEntryBinding(
            ConstraintLayout root,
            MaterialDivider divider,
            ImageView icon,
            TextView titleText,
            ImageButton editButton,
            ImageView statusIcon,
            ImageButton deleteButton,
            LinearLayout actionRow,
            Guideline guideline,
            ConstraintLayout contentLayout,
            ProgressBar progressBar,
            TimeCardNotesView notesView,
            TextView dateText,
            TextView hoursText,
            TextView projectText,
            TextView taskText,
            TextView amountText,
            LinearLayout tagRow,
            TextView subtitleText) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.editButton = editButton;
        this.statusIcon = statusIcon;
        this.deleteButton = deleteButton;
        this.actionRow = actionRow;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.notesView = notesView;
        this.dateText = dateText;
        this.hoursText = hoursText;
        this.projectText = projectText;
        this.taskText = taskText;
        this.amountText = amountText;
        this.tagRow = tagRow;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up ids beneath the given view in field order. The first missing one stops binding with
     * a NullPointerException naming it, and a found view of another type throws ClassCastException
     * at its cast. Eleven of the ids carry an entry prefix in ResourceIds; editButton,
     * deleteButton, guideline, contentLayout, progressBar, notesView and tagRow use plain names.
     */
    public static TimeCardEntryBinding bind(View view) {
        int dividerId = ResourceIds.entryDivider;
        MaterialDivider divider = (MaterialDivider) androidx.viewbinding.ViewBindings.findChildViewById(view, dividerId);
        if (divider == null) {
            throw missing(view, dividerId);
        }
        int iconId = ResourceIds.entryIcon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconId);
        if (icon == null) {
            throw missing(view, iconId);
        }
        int titleTextId = ResourceIds.entryTitleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw missing(view, titleTextId);
        }
        int editButtonId = ResourceIds.editButton;
        ImageButton editButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, editButtonId);
        if (editButton == null) {
            throw missing(view, editButtonId);
        }
        int statusIconId = ResourceIds.entryStatusIcon;
        ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, statusIconId);
        if (statusIcon == null) {
            throw missing(view, statusIconId);
        }
        int deleteButtonId = ResourceIds.deleteButton;
        ImageButton deleteButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, deleteButtonId);
        if (deleteButton == null) {
            throw missing(view, deleteButtonId);
        }
        int actionRowId = ResourceIds.entryActionRow;
        LinearLayout actionRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, actionRowId);
        if (actionRow == null) {
            throw missing(view, actionRowId);
        }
        // Uses the same ResourceIds.guideline constant as the shimmer list binding. Each lookup
        // only searches beneath its own given view, so the two bindings do not pick up each
        // other's guideline.
        int guidelineId = ResourceIds.guideline;
        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, guidelineId);
        if (guideline == null) {
            throw missing(view, guidelineId);
        }
        int contentLayoutId = ResourceIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, contentLayoutId);
        if (contentLayout == null) {
            throw missing(view, contentLayoutId);
        }
        int progressBarId = ResourceIds.progressBar;
        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, progressBarId);
        if (progressBar == null) {
            throw missing(view, progressBarId);
        }
        int notesViewId = ResourceIds.notesView;
        TimeCardNotesView notesView = (TimeCardNotesView) androidx.viewbinding.ViewBindings.findChildViewById(view, notesViewId);
        if (notesView == null) {
            throw missing(view, notesViewId);
        }
        int dateTextId = ResourceIds.entryDateText;
        TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, dateTextId);
        if (dateText == null) {
            throw missing(view, dateTextId);
        }
        int hoursTextId = ResourceIds.entryHoursText;
        TextView hoursText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, hoursTextId);
        if (hoursText == null) {
            throw missing(view, hoursTextId);
        }
        int projectTextId = ResourceIds.entryProjectText;
        TextView projectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, projectTextId);
        if (projectText == null) {
            throw missing(view, projectTextId);
        }
        int taskTextId = ResourceIds.entryTaskText;
        TextView taskText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, taskTextId);
        if (taskText == null) {
            throw missing(view, taskTextId);
        }
        int amountTextId = ResourceIds.entryAmountText;
        TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, amountTextId);
        if (amountText == null) {
            throw missing(view, amountTextId);
        }
        int tagRowId = ResourceIds.tagRow;
        LinearLayout tagRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, tagRowId);
        if (tagRow == null) {
            throw missing(view, tagRowId);
        }
        int subtitleTextId = ResourceIds.entrySubtitleText;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, subtitleTextId);
        if (subtitleText == null) {
            throw missing(view, subtitleTextId);
        }
        // The outer view is cast last, so a root that is not a ConstraintLayout fails only after
        // all eighteen children are found.
        return new TimeCardEntryBinding(
                (ConstraintLayout) view,
                divider,
                icon,
                titleText,
                editButton,
                statusIcon,
                deleteButton,
                actionRow,
                guideline,
                contentLayout,
                progressBar,
                notesView,
                dateText,
                hoursText,
                projectText,
                taskText,
                amountText,
                tagRow,
                subtitleText);
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes until the
     * view is added to a container.
     */
    public static TimeCardEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot as false so the parent only supplies layout params, then adds the view
     * manually when attach is true, which needs a non-null parent. Either way the binding comes
     * from bind, so a layout missing any id throws here.
     */
    public static TimeCardEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutRes.timeCardEntry, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** The progress bar under the name the classic time-off sheet reads. */
    public ProgressBar getLoadingIndicator() {
        // The same ProgressBar as the public progressBar field.
        return progressBar;
    }

    /**
     * Returns the view that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the exception rather than throwing it; the message includes the resource name
     * resolved from the view's Resources.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
