/*
 * Binds the report form: a ScrollView root over a ConstraintLayout holding text views, a note
 * input, a button row and four switch-row sections. bind resolves each child in a fixed order and
 * wraps each of the four included rows with SwitchRowBinding.bind. It throws a
 * NullPointerException naming the first missing id. The root is cast to ScrollView and used both
 * as the private root and as the public scrollContainer field. getMileageRateEditText returns the
 * noteInput field.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * View binding for the report form content.
 */
public final class ReportFormBinding {
    /**
     * Same ScrollView object as scrollContainer; bind passes the one cast root for both.
     */
    private final ScrollView rootView;
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText noteInput;
    public final LinearLayout buttonRow;
    public final TextView statusText;
    public final TextView hintText;
    public final TextView countText;
    /**
     * The four switch-row sections share one binding type and are told apart only by the id each
     * is bound from: reportDetailRow, reportHeaderRow, reportFooterRow and reportTotalRow.
     */
    public final SwitchRowBinding detailSection;
    public final SwitchRowBinding headerSection;
    public final SwitchRowBinding footerSection;
    public final SwitchRowBinding totalSection;
    public final ScrollView scrollContainer;
    public final TextView footerText;
    public final TextView amountText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView dateText;

    /**
     * Parameter order differs from field declaration order; bind must pass arguments in this
     * order, or same-typed fields such as the TextViews and switch rows would be silently swapped.
     */
    private ReportFormBinding(
            ScrollView rootView,
            TextView titleText,
            SwitchRowBinding headerSection,
            TextView dateText,
            TextView timeText,
            SwitchRowBinding detailSection,
            TextView statusText,
            AppCompatEditText noteInput,
            ConstraintLayout contentLayout,
            LinearLayout buttonRow,
            TextView hintText,
            TextView countText,
            ScrollView scrollContainer,
            TextView footerText,
            SwitchRowBinding footerSection,
            TextView amountText,
            SwitchRowBinding totalSection
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerSection = headerSection;
        this.dateText = dateText;
        this.timeText = timeText;
        this.detailSection = detailSection;
        this.statusText = statusText;
        this.noteInput = noteInput;
        this.contentLayout = contentLayout;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
        this.countText = countText;
        this.scrollContainer = scrollContainer;
        this.footerText = footerText;
        this.footerSection = footerSection;
        this.amountText = amountText;
        this.totalSection = totalSection;
    }

    /** The tracker settings form's rate field. */
    public AppCompatEditText getMileageRateEditText() {
        // Returns noteInput itself, the view found under reportNoteInput.
        return noteInput;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ReportFormBinding bind(View rootView) {
        int viewId = ResourceIds.reportTitleText;
        // Unchecked cast: a view under this id that is not a TextView throws ClassCastException
        // before the null check.
        TextView titleText = (TextView) findChildViewById(rootView, viewId);
        if (titleText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportHeaderRow;
        View headerSectionView = findChildViewById(rootView, viewId);
        if (headerSectionView == null) {
            throw missingView(rootView, viewId);
        }
        // SwitchRowBinding.bind checks the row's own children, so a missing inner view surfaces
        // from this call.
        SwitchRowBinding headerSection = SwitchRowBinding.bind(headerSectionView);

        viewId = ResourceIds.reportDateText;
        TextView dateText = (TextView) findChildViewById(rootView, viewId);
        if (dateText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportTimeText;
        TextView timeText = (TextView) findChildViewById(rootView, viewId);
        if (timeText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportDetailRow;
        View detailSectionView = findChildViewById(rootView, viewId);
        if (detailSectionView == null) {
            throw missingView(rootView, viewId);
        }
        SwitchRowBinding detailSection = SwitchRowBinding.bind(detailSectionView);

        viewId = ResourceIds.reportStatusText;
        TextView statusText = (TextView) findChildViewById(rootView, viewId);
        if (statusText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportNoteInput;
        // Cast to AppCompatEditText, so a view of any other type under reportNoteInput fails with
        // ClassCastException.
        AppCompatEditText noteInput = (AppCompatEditText) findChildViewById(rootView, viewId);
        if (noteInput == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportContentLayout;
        // contentLayout is found by id under the root, unlike scrollContainer, which is the root
        // itself.
        ConstraintLayout contentLayout = (ConstraintLayout) findChildViewById(rootView, viewId);
        if (contentLayout == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportButtonRow;
        LinearLayout buttonRow = (LinearLayout) findChildViewById(rootView, viewId);
        if (buttonRow == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportHintText;
        TextView hintText = (TextView) findChildViewById(rootView, viewId);
        if (hintText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportCountText;
        TextView countText = (TextView) findChildViewById(rootView, viewId);
        if (countText == null) {
            throw missingView(rootView, viewId);
        }
        // No lookup: the root is cast directly, and a root that is not a ScrollView throws
        // ClassCastException here, after the eleven lookups above have passed.
        ScrollView scrollContainer = (ScrollView) rootView;

        viewId = ResourceIds.reportFooterText;
        TextView footerText = (TextView) findChildViewById(rootView, viewId);
        if (footerText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.reportFooterRow;
        View footerSectionView = findChildViewById(rootView, viewId);
        if (footerSectionView == null) {
            throw missingView(rootView, viewId);
        }
        SwitchRowBinding footerSection = SwitchRowBinding.bind(footerSectionView);

        viewId = ResourceIds.reportAmountText;
        TextView amountText = (TextView) findChildViewById(rootView, viewId);
        if (amountText == null) {
            throw missingView(rootView, viewId);
        }
        // The total row is the last lookup; if every id before it is present, only this one can
        // still fail.
        viewId = ResourceIds.reportTotalRow;
        View totalSectionView = findChildViewById(rootView, viewId);
        if (totalSectionView == null) {
            throw missingView(rootView, viewId);
        }
        SwitchRowBinding totalSection = SwitchRowBinding.bind(totalSectionView);

        // scrollContainer is passed twice, first for the private root and later for the public
        // scrollContainer field.
        return new ReportFormBinding(
                scrollContainer,
                titleText,
                headerSection,
                dateText,
                timeText,
                detailSection,
                statusText,
                noteInput,
                contentLayout,
                buttonRow,
                hintText,
                countText,
                scrollContainer,
                footerText,
                footerSection,
                amountText,
                totalSection
        );
    }

    public static ReportFormBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ReportFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated ScrollView, not the parent, is returned
        // and bound; parent only supplies layout params.
        View view = layoutInflater.inflate(LayoutRes.reportForm, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
