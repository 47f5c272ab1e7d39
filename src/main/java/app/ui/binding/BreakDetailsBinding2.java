/*
 * Binds an already inflated break details screen, whose root is a ConstraintLayout, to typed
 * fields: a loading button, title and summary texts, three custom detail and selection views, and
 * an included toolbar header. bind is the only way to get an instance. It looks up each view by id
 * in a fixed order and builds the object only after all seven are found. The included header is
 * not stored as a plain view: its root is found by id and passed to ToolbarHeaderBinding.bind, and
 * the resulting binding is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.CustomBreakDetailsView;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.FrequencySelectionView;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.OnceDailyBreakDetailsView;
import tech.branozo.atto.ui.widgets.genericviews.ButtonLoadingIndicator;

public final class BreakDetailsBinding2 {
    private final ConstraintLayout root;

    private BreakDetailsBinding2(ConstraintLayout root, ButtonLoadingIndicator loadingButton, TextView titleText,
            CustomBreakDetailsView customBreakDetails, OnceDailyBreakDetailsView onceDailyBreakDetails,
            TextView summaryText, FrequencySelectionView frequencySelection, ToolbarHeaderBinding includedLayout) {
        this.root = root;
        this.loadingButton = loadingButton;
        this.titleText = titleText;
        this.customBreakDetails = customBreakDetails;
        this.onceDailyBreakDetails = onceDailyBreakDetails;
        this.summaryText = summaryText;
        this.frequencySelection = frequencySelection;
        this.includedLayout = includedLayout;
    }

    public final ButtonLoadingIndicator loadingButton;
    public final TextView titleText;
    public final CustomBreakDetailsView customBreakDetails;
    public final OnceDailyBreakDetailsView onceDailyBreakDetails;
    public final TextView summaryText;
    public final FrequencySelectionView frequencySelection;
    public final ToolbarHeaderBinding includedLayout;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is loading button, title text, custom break details, once-daily details,
     * summary text, frequency selection, then the included layout. id always holds the last id
     * tried, so the exception names the first missing view. For example, if customBreakDetails is
     * found but once_daily_break_details is not, the message ends in that view's resource name and
     * the later three views are never looked up. Each cast assumes the id refers to a view of the
     * declared type.
     */
    public static BreakDetailsBinding2 bind(View rootView) {
        int id = ResourceIds.loading_button;
        ButtonLoadingIndicator loadingButton = (ButtonLoadingIndicator) ViewBindings.findChildViewById(rootView, id);
        if (loadingButton != null) {
            id = ResourceIds.break_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.custom_break_details;
                CustomBreakDetailsView customBreakDetails = (CustomBreakDetailsView) ViewBindings.findChildViewById(rootView, id);
                if (customBreakDetails != null) {
                    id = ResourceIds.once_daily_break_details;
                    OnceDailyBreakDetailsView onceDailyBreakDetails = (OnceDailyBreakDetailsView) ViewBindings.findChildViewById(rootView, id);
                    if (onceDailyBreakDetails != null) {
                        id = ResourceIds.break_summary_text;
                        TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (summaryText != null) {
                            id = ResourceIds.frequency_selection;
                            FrequencySelectionView frequencySelection = (FrequencySelectionView) ViewBindings.findChildViewById(rootView, id);
                            if (frequencySelection != null) {
                                id = ResourceIds.included_layout;
                                // Found as a plain View because only its root is needed here; its
                                // children are reached through ToolbarHeaderBinding rather than
                                // through this class.
                                View includedView = ViewBindings.findChildViewById(rootView, id);
                                if (includedView != null) {
                                    // If ToolbarHeaderBinding.bind throws, that exception leaves
                                    // this method directly, because the throw below is reached
                                    // only through failed null checks.
                                    ToolbarHeaderBinding includedLayout = ToolbarHeaderBinding.bind(includedView);
                                    return new BreakDetailsBinding2((ConstraintLayout) rootView, loadingButton, titleText, customBreakDetails, onceDailyBreakDetails, summaryText, frequencySelection, includedLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
