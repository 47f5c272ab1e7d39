/*
 * Binds the time card details layout, a ConstraintLayout with thirty-eight required child views:
 * dividers, a switch, six icons, rows, spacers and fourteen text views. bind looks the ids up in
 * field order, casting each to its field type, and stops with a NullPointerException naming the
 * first id it cannot find. After binding, two groups of getters hand out the same fields under the
 * names two screens use. One widget can therefore be reached through several methods, and a change
 * made through any of those names affects the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

/**
 * View binding for the time card details layout.
 */
public final class TimeCardDetailsBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; it is private and only getRoot exposes
     * it.
     */
    private final ConstraintLayout root;
    public final View headerDivider;
    public final View footerDivider;
    /**
     * The one switch in the layout; it is also returned by getSwitchAllDay and getAllDayCheckBox.
     */
    public final SwitchCompat toggle;
    public final View startDivider;
    public final View endDivider;
    public final View topDivider;
    public final View bottomDivider;
    public final View sideDivider;
    public final ConstraintLayout actionRow;
    /**
     * The six icons pair up as add and delete controls in the getters: iconOne and iconTwo for the
     * date, iconThree and iconFour for the code, and iconFive and iconSix for hours per day.
     */
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconSix;
    /**
     * The only LinearLayout in the binding; getLinearPtoOverlapError returns it.
     */
    public final LinearLayout detailsRow;
    /**
     * getHoursLayout hands this out widened to View, so callers need a cast to use its
     * ConstraintLayout API.
     */
    public final ConstraintLayout contentRow;
    public final View spacerOne;
    public final View spacerTwo;
    /**
     * Returned as getTimeOffArrow; this is an image view and is a different widget from
     * statusText.
     */
    public final AppCompatImageView statusIcon;
    public final View separatorOne;
    public final View separatorTwo;
    /**
     * titleText and subtitleText can each be reached three ways: through the field and through one
     * getter in each getter group.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * getTxtTimeOffStartTime returns this field, while the matching end time comes from
     * amountText.
     */
    public final TextView timeText;
    public final TextView dateText;
    public final TextView hoursText;
    public final TextView breakText;
    public final TextView totalText;
    public final TextView projectText;
    public final TextView taskText;
    public final TextView noteText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView amountText;
    /**
     * Returned by getTxtTimeOffErrorMessage.
     */
    public final TextView statusText;
    public final View bottomSeparator;
    public final View lastSeparator;

    /**
     * Private, so bind is the only way to get an instance. It stores each argument in the field of
     * the same name with no checks, and relies on bind having already rejected nulls.
     */
    private TimeCardDetailsBinding(
            ConstraintLayout root,
            View headerDivider,
            View footerDivider,
            SwitchCompat toggle,
            View startDivider,
            View endDivider,
            View topDivider,
            View bottomDivider,
            View sideDivider,
            ConstraintLayout actionRow,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            AppCompatImageView iconFour,
            AppCompatImageView iconFive,
            AppCompatImageView iconSix,
            LinearLayout detailsRow,
            ConstraintLayout contentRow,
            View spacerOne,
            View spacerTwo,
            AppCompatImageView statusIcon,
            View separatorOne,
            View separatorTwo,
            TextView titleText,
            TextView subtitleText,
            TextView timeText,
            TextView dateText,
            TextView hoursText,
            TextView breakText,
            TextView totalText,
            TextView projectText,
            TextView taskText,
            TextView noteText,
            TextView labelText,
            TextView valueText,
            TextView amountText,
            TextView statusText,
            View bottomSeparator,
            View lastSeparator) {
        this.root = root;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.toggle = toggle;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sideDivider = sideDivider;
        this.actionRow = actionRow;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.detailsRow = detailsRow;
        this.contentRow = contentRow;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.statusIcon = statusIcon;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.hoursText = hoursText;
        this.breakText = breakText;
        this.totalText = totalText;
        this.projectText = projectText;
        this.taskText = taskText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.bottomSeparator = bottomSeparator;
        this.lastSeparator = lastSeparator;
    }

    /**
     * Each lookup follows the same pattern: read the id from ResourceIds, search beneath the given
     * view, cast to the field type, and throw at once if nothing was found. Because the checks run
     * in field order, a layout missing several ids reports only the first. For example, a layout
     * without both toggle and statusText fails naming toggle. A found view of the wrong type
     * throws ClassCastException at its cast instead.
     */
    public static TimeCardDetailsBinding bind(View view) {
        int headerDividerId = ResourceIds.headerDivider;
        View headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, headerDividerId);
        if (headerDivider == null) {
            throw missing(view, headerDividerId);
        }
        int footerDividerId = ResourceIds.footerDivider;
        View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, footerDividerId);
        if (footerDivider == null) {
            throw missing(view, footerDividerId);
        }
        int toggleId = ResourceIds.toggle;
        // Cast to SwitchCompat, so a widget of any other class under this id fails here.
        SwitchCompat toggle = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, toggleId);
        if (toggle == null) {
            throw missing(view, toggleId);
        }
        int startDividerId = ResourceIds.startDivider;
        View startDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, startDividerId);
        if (startDivider == null) {
            throw missing(view, startDividerId);
        }
        int endDividerId = ResourceIds.endDivider;
        View endDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, endDividerId);
        if (endDivider == null) {
            throw missing(view, endDividerId);
        }
        int topDividerId = ResourceIds.topDivider;
        View topDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, topDividerId);
        if (topDivider == null) {
            throw missing(view, topDividerId);
        }
        int bottomDividerId = ResourceIds.bottomDivider;
        View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, bottomDividerId);
        if (bottomDivider == null) {
            throw missing(view, bottomDividerId);
        }
        int sideDividerId = ResourceIds.sideDivider;
        View sideDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, sideDividerId);
        if (sideDivider == null) {
            throw missing(view, sideDividerId);
        }
        int actionRowId = ResourceIds.actionRow;
        ConstraintLayout actionRow = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, actionRowId);
        if (actionRow == null) {
            throw missing(view, actionRowId);
        }
        int iconOneId = ResourceIds.iconOne;
        AppCompatImageView iconOne = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconOneId);
        if (iconOne == null) {
            throw missing(view, iconOneId);
        }
        int iconTwoId = ResourceIds.iconTwo;
        AppCompatImageView iconTwo = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconTwoId);
        if (iconTwo == null) {
            throw missing(view, iconTwoId);
        }
        int iconThreeId = ResourceIds.iconThree;
        AppCompatImageView iconThree = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconThreeId);
        if (iconThree == null) {
            throw missing(view, iconThreeId);
        }
        int iconFourId = ResourceIds.iconFour;
        AppCompatImageView iconFour = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconFourId);
        if (iconFour == null) {
            throw missing(view, iconFourId);
        }
        int iconFiveId = ResourceIds.iconFive;
        AppCompatImageView iconFive = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconFiveId);
        if (iconFive == null) {
            throw missing(view, iconFiveId);
        }
        int iconSixId = ResourceIds.iconSix;
        AppCompatImageView iconSix = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, iconSixId);
        if (iconSix == null) {
            throw missing(view, iconSixId);
        }
        int detailsRowId = ResourceIds.detailsRow;
        LinearLayout detailsRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, detailsRowId);
        if (detailsRow == null) {
            throw missing(view, detailsRowId);
        }
        int contentRowId = ResourceIds.contentRow;
        ConstraintLayout contentRow = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, contentRowId);
        if (contentRow == null) {
            throw missing(view, contentRowId);
        }
        int spacerOneId = ResourceIds.spacerOne;
        View spacerOne = androidx.viewbinding.ViewBindings.findChildViewById(view, spacerOneId);
        if (spacerOne == null) {
            throw missing(view, spacerOneId);
        }
        int spacerTwoId = ResourceIds.spacerTwo;
        View spacerTwo = androidx.viewbinding.ViewBindings.findChildViewById(view, spacerTwoId);
        if (spacerTwo == null) {
            throw missing(view, spacerTwoId);
        }
        int statusIconId = ResourceIds.statusIcon;
        AppCompatImageView statusIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, statusIconId);
        if (statusIcon == null) {
            throw missing(view, statusIconId);
        }
        int separatorOneId = ResourceIds.separatorOne;
        View separatorOne = androidx.viewbinding.ViewBindings.findChildViewById(view, separatorOneId);
        if (separatorOne == null) {
            throw missing(view, separatorOneId);
        }
        int separatorTwoId = ResourceIds.separatorTwo;
        View separatorTwo = androidx.viewbinding.ViewBindings.findChildViewById(view, separatorTwoId);
        if (separatorTwo == null) {
            throw missing(view, separatorTwoId);
        }
        int titleTextId = ResourceIds.titleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, titleTextId);
        if (titleText == null) {
            throw missing(view, titleTextId);
        }
        int subtitleTextId = ResourceIds.subtitleText;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, subtitleTextId);
        if (subtitleText == null) {
            throw missing(view, subtitleTextId);
        }
        int timeTextId = ResourceIds.timeText;
        TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, timeTextId);
        if (timeText == null) {
            throw missing(view, timeTextId);
        }
        int dateTextId = ResourceIds.dateText;
        TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, dateTextId);
        if (dateText == null) {
            throw missing(view, dateTextId);
        }
        int hoursTextId = ResourceIds.hoursText;
        TextView hoursText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, hoursTextId);
        if (hoursText == null) {
            throw missing(view, hoursTextId);
        }
        int breakTextId = ResourceIds.breakText;
        TextView breakText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, breakTextId);
        if (breakText == null) {
            throw missing(view, breakTextId);
        }
        int totalTextId = ResourceIds.totalText;
        TextView totalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, totalTextId);
        if (totalText == null) {
            throw missing(view, totalTextId);
        }
        int projectTextId = ResourceIds.projectText;
        TextView projectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, projectTextId);
        if (projectText == null) {
            throw missing(view, projectTextId);
        }
        int taskTextId = ResourceIds.taskText;
        TextView taskText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, taskTextId);
        if (taskText == null) {
            throw missing(view, taskTextId);
        }
        int noteTextId = ResourceIds.noteText;
        TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, noteTextId);
        if (noteText == null) {
            throw missing(view, noteTextId);
        }
        int labelTextId = ResourceIds.labelText;
        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, labelTextId);
        if (labelText == null) {
            throw missing(view, labelTextId);
        }
        int valueTextId = ResourceIds.valueText;
        TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, valueTextId);
        if (valueText == null) {
            throw missing(view, valueTextId);
        }
        int amountTextId = ResourceIds.amountText;
        TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, amountTextId);
        if (amountText == null) {
            throw missing(view, amountTextId);
        }
        int statusTextId = ResourceIds.statusText;
        TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, statusTextId);
        if (statusText == null) {
            throw missing(view, statusTextId);
        }
        int bottomSeparatorId = ResourceIds.bottomSeparator;
        View bottomSeparator = androidx.viewbinding.ViewBindings.findChildViewById(view, bottomSeparatorId);
        if (bottomSeparator == null) {
            throw missing(view, bottomSeparatorId);
        }
        int lastSeparatorId = ResourceIds.lastSeparator;
        View lastSeparator = androidx.viewbinding.ViewBindings.findChildViewById(view, lastSeparatorId);
        if (lastSeparator == null) {
            throw missing(view, lastSeparatorId);
        }
        // The outer view is cast only here, after all thirty-eight lookups, so a root of the wrong
        // type is reported only once every child has been found.
        return new TimeCardDetailsBinding(
                (ConstraintLayout) view,
                headerDivider,
                footerDivider,
                toggle,
                startDivider,
                endDivider,
                topDivider,
                bottomDivider,
                sideDivider,
                actionRow,
                iconOne,
                iconTwo,
                iconThree,
                iconFour,
                iconFive,
                iconSix,
                detailsRow,
                contentRow,
                spacerOne,
                spacerTwo,
                statusIcon,
                separatorOne,
                separatorTwo,
                titleText,
                subtitleText,
                timeText,
                dateText,
                hoursText,
                breakText,
                totalText,
                projectText,
                taskText,
                noteText,
                labelText,
                valueText,
                amountText,
                statusText,
                bottomSeparator,
                lastSeparator);
    }

    // The new time entry screen's time off part reads these views under its own names.
    public LinearLayout getLinearPtoOverlapError() { return detailsRow; }
    /**
     * Field names and getter names do not line up. This getter returns statusText, and
     * getTxtTimeOffEndTime returns amountText, so check this mapping before moving a widget in the
     * layout.
     */
    public TextView getTxtTimeOffErrorMessage() { return statusText; }
    public TextView getTxtEntryDetails() { return titleText; }
    public TextView getTxtDateLabel() { return subtitleText; }
    public TextView getTxtDate() { return dateText; }
    /**
     * The icon getters return View rather than AppCompatImageView, so callers get only the View
     * API unless they cast.
     */
    public View getImgAddDate() { return iconOne; }
    public View getImgDeleteDate() { return iconTwo; }
    public TextView getTxtAllDayLabel() { return noteText; }
    public SwitchCompat getSwitchAllDay() { return toggle; }
    /**
     * contentRow is handed out as a plain View.
     */
    public View getHoursLayout() { return contentRow; }
    public View getUnpaidBreakTopDivider() { return topDivider; }
    public TextView getTxtTimeLabel() { return labelText; }
    /**
     * The start time reads timeText and the end time below reads amountText, so the two values
     * live in different widgets even though only one field name mentions time.
     */
    public TextView getTxtTimeOffStartTime() { return timeText; }
    public View getTimeOffArrow() { return statusIcon; }
    public TextView getTxtTimeOffEndTime() { return amountText; }
    public View getTimeDivider() { return sideDivider; }
    /**
     * getTxtCodeLabel and getCodeLabel both return projectText, and getTxtType and getCodeText
     * both return valueText, so text set through one name shows under the other.
     */
    public TextView getTxtCodeLabel() { return projectText; }
    public TextView getTxtType() { return valueText; }
    public View getImgAddCode() { return iconThree; }
    public View getImgDeleteType() { return iconFour; }
    /**
     * The hours-per-day label is taskText and its value is hoursText; getHoursPerDayLabel below
     * returns the same taskText.
     */
    public TextView getTxtHoursPerDayLabel() { return taskText; }
    public TextView getTxtHoursPerDay() { return hoursText; }
    public View getImgAddHoursPerDay() { return iconFive; }
    public View getImgDeleteHours() { return iconSix; }
    // The old time-off entry edit screen reads the same views under these names.
    public TextView getEntryDetailsTitle() { return titleText; }
    public TextView getDateLabel() { return subtitleText; }
    public TextView getAllDayLabel() { return noteText; }
    /**
     * Named as a check box but typed and backed by the SwitchCompat field, so callers use
     * SwitchCompat methods such as setChecked.
     */
    public SwitchCompat getAllDayCheckBox() { return toggle; }
    public TextView getHoursPerDayLabel() { return taskText; }
    public TextView getCodeLabel() { return projectText; }
    public TextView getCodeText() { return valueText; }

    /**
     * Returns the outer view passed to bind; unlike the child fields it is private and reachable
     * only here.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates the exception without throwing it, so bind can write throw missing(...) and each
     * branch ends visibly. getResourceName turns the int id into the package:type/name form used
     * in the message.
     */
    private static NullPointerException missing(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
