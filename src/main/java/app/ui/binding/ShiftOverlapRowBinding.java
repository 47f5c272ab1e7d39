/*
 * Finds the six child views of an inflated shift_overlap_row and keeps them for whoever fills a
 * conflict row. inflate inflates the layout unattached, adds it to the parent when asked and
 * passes the root to bind. bind looks the ids up in a fixed order and returns the binding, or
 * throws on the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.R;

/**
 * Binding for one row of the scheduling conflicts list (layout shift_overlap_row): a calendar tile
 * (day and month), then the member, the title and the time of the conflicting shift or time off.
 */
public final class ShiftOverlapRowBinding {
    private final LinearLayout rootView;
    public final LinearLayout calendarView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView footerText;
    public final TextView timeText;

    private ShiftOverlapRowBinding(LinearLayout rootView, LinearLayout calendarView, TextView titleText, TextView subtitleText, TextView dateText, TextView footerText, TextView timeText) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.timeText = timeText;
    }

    public static ShiftOverlapRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and addView below does the attaching
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.shift_overlap_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShiftOverlapRowBinding bind(View view) {
        // The order of this array is the order of the casts below. Index 0 must stay the calendar
        // LinearLayout and 1 to 5 the text views, so adding or moving an id means moving its cast
        // to match.
        int[] ids = {R.id.calendarView, R.id.titleText, R.id.subtitleText, R.id.dateText, R.id.footerText, R.id.timeText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message ends with the resource name, such as id/timeText, of the first id in
                // array order that is absent; the lookups after it never run.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the root or a found view is not the type its
        // index expects.
        return new ShiftOverlapRowBinding((LinearLayout) view, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
