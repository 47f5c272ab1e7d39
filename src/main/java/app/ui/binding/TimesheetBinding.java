/*
 * Binds the timesheet screen, a NestedScrollView root holding a list layout, a mileage summary
 * box, a details view, an included shimmer list and a set of total, hours, rate, amount, date,
 * note and status texts, into one object. Both inflate overloads inflate LayoutRes.timesheet and
 * hand the view to bind. bind looks up fifteen IDs in a fixed order, wraps the included summary
 * with its own binding on the way, and throws with the first missing ID's resource name. The
 * constructor also fills four extra fields that point at views already stored under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.reports.presentation.oldimpl.mileagebox.MileageSummaryBoxView;
import tech.branozo.atto.ui.reports.presentation.views.timesheetdetails.TimesheetDetailsView;

public final class TimesheetBinding {
    /**
     * Root, filled from the NestedScrollView cast of the view passed to bind.
     */
    private final NestedScrollView root;

    public final LinearLayout listLayout;

    public final MileageSummaryBoxView mileageBox;

    public final View dividerView;

    public final ConstraintLayout detailLayout;

    /**
     * Binding object for the included summary layout, built from the view found under
     * ResourceIds.timesheetSummary.
     */
    public final ShimmerListBinding3 summaryInclude;

    public final TimesheetDetailsView timesheetDetails;

    public final View footerView;

    public final TextView totalText;

    public final TextView hoursText;

    public final TextView rateText;

    public final TextView amountText;

    public final TextView dateText;

    public final TextView noteText;

    public final TextView statusText;

    public final View bottomDivider;
    /** Names other callers read for views above. */
    public final MileageSummaryBoxView mileageSummaryBoxView;
    /**
     * Same reference as timesheetDetails; the constructor assigns both from one argument.
     */
    public final TimesheetDetailsView timesheetDetailsView;
    /**
     * Same reference as footerView.
     */
    public final View totalsTopLine;
    /**
     * Same reference as detailLayout, the view found under ResourceIds.timesheetDetailLayout.
     */
    public final ConstraintLayout paymentLayout;

    private TimesheetBinding(NestedScrollView root, LinearLayout listLayout,
            MileageSummaryBoxView mileageBox, View dividerView, ConstraintLayout detailLayout,
            ShimmerListBinding3 summaryInclude, TimesheetDetailsView timesheetDetails,
            View footerView, TextView totalText, TextView hoursText, TextView rateText,
            TextView amountText, TextView dateText, TextView noteText, TextView statusText,
            View bottomDivider) {
        this.root = root;
        this.listLayout = listLayout;
        this.mileageBox = mileageBox;
        this.dividerView = dividerView;
        this.detailLayout = detailLayout;
        this.summaryInclude = summaryInclude;
        this.timesheetDetails = timesheetDetails;
        this.footerView = footerView;
        this.totalText = totalText;
        this.hoursText = hoursText;
        this.rateText = rateText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.bottomDivider = bottomDivider;
        // These four assignments reuse constructor arguments, so each alias and its original field
        // hold the same object; changing a view through either name affects the single shared
        // view.
        this.mileageSummaryBoxView = mileageBox;
        this.timesheetDetailsView = timesheetDetails;
        this.totalsTopLine = footerView;
        this.paymentLayout = detailLayout;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static TimesheetBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static TimesheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout params only; the later addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutRes.timesheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TimesheetBinding.bind(root);
    }

    public static TimesheetBinding bind(View rootView) {
        // Set before each lookup so the throw names the missing view; if the rate text is absent,
        // eight lookups have succeeded and id holds ResourceIds.timesheetRate.
        int id;
        id = ResourceIds.timesheetList;
        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (listLayout != null) {
            id = ResourceIds.mileageBox;
            // The found view is cast to the custom view class, so a view of another class under
            // this ID throws ClassCastException rather than reaching the missing-view path.
            MileageSummaryBoxView mileageBox = (MileageSummaryBoxView) ViewBindings.findChildViewById(rootView, id);
            if (mileageBox != null) {
                id = ResourceIds.timesheetDivider;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = ResourceIds.timesheetDetailLayout;
                    ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (detailLayout != null) {
                        id = ResourceIds.timesheetSummary;
                        View summaryInclude = ViewBindings.findChildViewById(rootView, id);
                        if (summaryInclude != null) {
                            // The nested binding is created as soon as the include view exists and
                            // before later lookups run; it is discarded if any later step throws.
                            ShimmerListBinding3 binding_summaryInclude = ShimmerListBinding3.bind(summaryInclude);
                            id = ResourceIds.timesheetDetails;
                            TimesheetDetailsView timesheetDetails = (TimesheetDetailsView) ViewBindings.findChildViewById(rootView, id);
                            if (timesheetDetails != null) {
                                id = ResourceIds.timesheetFooter;
                                View footerView = ViewBindings.findChildViewById(rootView, id);
                                if (footerView != null) {
                                    id = ResourceIds.timesheetTotal;
                                    TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (totalText != null) {
                                        id = ResourceIds.timesheetHours;
                                        TextView hoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (hoursText != null) {
                                            id = ResourceIds.timesheetRate;
                                            TextView rateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (rateText != null) {
                                                id = ResourceIds.timesheetAmount;
                                                TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (amountText != null) {
                                                    id = ResourceIds.timesheetDate;
                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = ResourceIds.timesheetNote;
                                                        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (noteText != null) {
                                                            id = ResourceIds.timesheetStatus;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (statusText != null) {
                                                                id = ResourceIds.timesheetBottomDivider;
                                                                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomDivider != null) {
                                                                    // Reached only when all fifteen lookups are
                                                                    // non-null; the root is cast to NestedScrollView
                                                                    // here and nowhere earlier.
                                                                    return new TimesheetBinding((NestedScrollView) rootView, listLayout, mileageBox, dividerView, detailLayout, binding_summaryInclude, timesheetDetails, footerView, totalText, hoursText, rateText, amountText, dateText, noteText, statusText, bottomDivider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single failure exit for every branch; getResourceName turns the int in id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
