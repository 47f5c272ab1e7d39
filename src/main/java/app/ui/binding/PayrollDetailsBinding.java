/*
 * Binds the payroll details layout, whose LinearLayout root holds an HourlyRatesView and a
 * ReportsPayrollDetailsView. bind looks up the two children in order and throws an exception
 * naming whichever is missing first. inflate builds the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView;
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollDetailsView;

/**
 * View binding that looks up the payroll details layout's child views by id.
 */
public final class PayrollDetailsBinding {
    private final LinearLayout rootView;

    public final HourlyRatesView hourlyRates;

    public final ReportsPayrollDetailsView payrollDetails;

    private PayrollDetailsBinding(
            LinearLayout rootView,
            HourlyRatesView hourlyRates,
            ReportsPayrollDetailsView payrollDetails
    ) {
        this.rootView = rootView;
        this.hourlyRates = hourlyRates;
        this.payrollDetails = payrollDetails;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayrollDetailsBinding bind(View rootView) {
        // If hourly_rates is missing, i stays at hourly_rates. If it is present and
        // payroll_details is missing, i has moved on to payroll_details. Either way the message
        // names the first view not found.
        int i;
        i = ResourceIds.hourly_rates;
        HourlyRatesView hourlyRates = ViewBindings.findChildViewById(rootView, i);
        if (hourlyRates != null) {
            i = ResourceIds.payroll_details;
            ReportsPayrollDetailsView payrollDetails = ViewBindings.findChildViewById(rootView, i);
            if (payrollDetails != null) {
                // The root is cast after both lookups, so the top view of the layout must be a
                // LinearLayout or this throws ClassCastException.
                return new PayrollDetailsBinding((LinearLayout) rootView, hourlyRates, payrollDetails);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PayrollDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayrollDetailsBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the view the parent's layout params without
        // adding it yet.
        View root = inflater.inflate(LayoutRes.payroll_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

}
