/*
 * Holds the typed views of a date header layout: a DateHeaderView, a MaterialDivider and a
 * WeekCalendar under a LinearLayout root. inflate builds the view tree, and bind resolves the
 * three children, throwing if any one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.divider.MaterialDivider;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView;
import tech.branozo.atto.weeklyhorizontalcalendar.WeekCalendar;

public final class DateHeaderBinding {
    private final LinearLayout rootView;
    public final WeekCalendar calendar;
    public final DateHeaderView header;
    public final MaterialDivider divider;

    /**
     * Takes header, divider and calendar in that order, which differs from the field declaration
     * order; bind passes them to match.
     */
    private DateHeaderBinding(final LinearLayout rootView, final DateHeaderView header, final MaterialDivider divider, final WeekCalendar calendar) {
        this.rootView = rootView;
        this.header = header;
        this.divider = divider;
        this.calendar = calendar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the header, then the divider, then the week calendar. The first null stops the
     * search, and id, last set to that child's id, names it in the exception.
     */
    public static DateHeaderBinding bind(final View view) {
        int id = ResourceIds.dateHeader;
        final DateHeaderView dateHeaderView = (DateHeaderView) ViewBindings.findChildViewById(view, id);
        if (dateHeaderView != null) {
            id = ResourceIds.dateHeaderDivider;
            final MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(view, id);
            if (materialDivider != null) {
                id = ResourceIds.weekCalendar;
                final WeekCalendar weekCalendar = (WeekCalendar) ViewBindings.findChildViewById(view, id);
                if (weekCalendar != null) {
                    return new DateHeaderBinding((LinearLayout) view, dateHeaderView, materialDivider, weekCalendar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The root is added to viewGroup only when attachToParent is true, and bind runs on it either
     * way.
     */
    public static DateHeaderBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutRes.dateHeader, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
