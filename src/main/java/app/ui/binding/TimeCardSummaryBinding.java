/*
 * Inflates or binds the time card summary layout, whose root is a ConstraintLayout, and holds
 * sixteen required descendants. These are three ConstraintLayout sections, nine TextViews and four
 * ImageViews. Both inflate overloads end in bind, which looks the views up in a fixed order and
 * throws on the first one missing. The lookup order, the constructor's parameter order and the
 * field assignment order all differ, so each must be matched by name when editing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class TimeCardSummaryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView noteIcon;

    @NonNull
    public final TextView notesText;

    @NonNull
    public final ImageView overtimeIcon;

    @NonNull
    public final TextView overtimeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final TextView breakText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView statusText;

    /**
     * Bound from ViewIds.summaryTitleText rather than an id matching this field's name.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView breakIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView statusIcon;

    /**
     * Bound from ViewIds.summaryTotalText rather than an id matching this field's name.
     */
    @NonNull
    public final TextView totalText;

    /**
     * There are nine TextView and four ImageView parameters in an order unlike bind's lookups, so
     * a mismatched argument still compiles. The call at the end of bind has to follow this exact
     * parameter list.
     */
    private TimeCardSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noteIcon,
            @NonNull TextView notesText, @NonNull ImageView overtimeIcon, @NonNull TextView overtimeText,
            @NonNull TextView dateText, @NonNull TextView hoursText, @NonNull ConstraintLayout detailsLayout,
            @NonNull ConstraintLayout summaryLayout, @NonNull TextView breakText, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView statusText, @NonNull TextView titleText, @NonNull ImageView breakIcon,
            @NonNull TextView subtitleText, @NonNull ImageView statusIcon, @NonNull TextView totalText) {
        // Assignments follow bind's lookup order, not the parameter list. Each field is paired
        // with its parameter only by name.
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.summaryLayout = summaryLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.detailsLayout = detailsLayout;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.hoursText = hoursText;
        this.overtimeText = overtimeText;
        this.overtimeIcon = overtimeIcon;
        this.breakText = breakText;
        this.breakIcon = breakIcon;
        this.totalText = totalText;
        this.notesText = notesText;
        this.noteIcon = noteIcon;
    }

    /**
     * Returns the same object as getRoot.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimeCardSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeCardSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root. addView below requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.time_card_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeCardSummaryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // Each failed lookup breaks out with id holding the view being sought. The constructor
        // call at the end is reached only when all sixteen lookups succeed.
        missingId: {
            id = ViewIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = ViewIds.summaryTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.statusIcon;
            // The generic lookup result is cast to ImageView on assignment. A view of another
            // class under this id throws ClassCastException instead of breaking out.
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.hoursText;
            TextView hoursText = ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }

            id = ViewIds.overtimeText;
            TextView overtimeText = ViewBindings.findChildViewById(rootView, id);
            if (overtimeText == null) {
                break missingId;
            }

            id = ViewIds.overtimeIcon;
            ImageView overtimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (overtimeIcon == null) {
                break missingId;
            }

            id = ViewIds.breakText;
            TextView breakText = ViewBindings.findChildViewById(rootView, id);
            if (breakText == null) {
                break missingId;
            }

            id = ViewIds.breakIcon;
            ImageView breakIcon = ViewBindings.findChildViewById(rootView, id);
            if (breakIcon == null) {
                break missingId;
            }

            id = ViewIds.summaryTotalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = ViewIds.notesText;
            TextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = ViewIds.noteIcon;
            ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
            if (noteIcon == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all children are found. A root
            // of another class therefore fails last, with ClassCastException.
            return new TimeCardSummaryBinding((ConstraintLayout) rootView, noteIcon, notesText, overtimeIcon,
                    overtimeText, dateText, hoursText, detailsLayout, summaryLayout, breakText, headerLayout,
                    statusText, titleText, breakIcon, subtitleText, statusIcon, totalText);
        }
        // Example: if statusIcon is present but statusText is missing, id was set to
        // ViewIds.statusText just before the failed lookup and still holds it here. That name is
        // reported, and none of the later views are checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
