/*
 * Binds the review request layout under a ConstraintLayout root that also serves as formLayout.
 * The layout holds a buttons view, a title and subtitle, an edit text, a progress bar and a
 * footer. inflate creates the tree and passes it to bind. bind checks six ids in a nested chain
 * and either returns the holder or throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import tech.branozo.atto.ui.timeoffrequest.presentation.rallelor.bottomsheet.reviewrequest.view.ReviewTimeOffRequestButtonsView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ReviewRequestBinding2 {

    public final ReviewTimeOffRequestButtonsView buttonsView;

    public final ConstraintLayout footerLayout;

    /**
     * Not looked up: bind stores the root view here, so it is the same object getRoot returns.
     */
    public final ConstraintLayout formLayout;

    public final TextView titleText;

    public final AppCompatEditText editText;

    public final ProgressBar progressBar;

    private final ConstraintLayout root;

    public final TextView subtitle;

    /**
     * Private, so every instance comes from bind with all six looked-up views non-null.
     */
    private ReviewRequestBinding2(ConstraintLayout root,
            ReviewTimeOffRequestButtonsView buttonsView,
            TextView titleText,
            ConstraintLayout formLayout,
            ConstraintLayout footerLayout, AppCompatEditText editText,
            ProgressBar progressBar, TextView subtitle) {
        this.root = root;
        this.buttonsView = buttonsView;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
        this.editText = editText;
        this.progressBar = progressBar;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ReviewRequestBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviewRequestBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns this layout's root rather than parent.
        // Attaching happens below and fails with a NullPointerException if parent is null.
        View root = inflater.inflate(LayoutRes.review_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReviewRequestBinding2 bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.review_buttons;
        // The buttons view is a custom class, so a different view under this id throws
        // ClassCastException rather than the missing-view error.
        ReviewTimeOffRequestButtonsView buttonsView = (ReviewTimeOffRequestButtonsView) ViewBindings.findChildViewById(rootView, id);
        if (buttonsView != null) {
            id = ResourceIds.review_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // Cast only after the buttons view and title were found, so a root that is not a
                // ConstraintLayout throws ClassCastException after those two checks.
                ConstraintLayout formLayout = (ConstraintLayout) rootView;
                id = ResourceIds.review_footer;
                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    id = ResourceIds.review_edit_text;
                    AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                    if (editText != null) {
                        id = ResourceIds.review_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = ResourceIds.review_subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                return new ReviewRequestBinding2((ConstraintLayout) rootView,
                                        buttonsView, titleText, formLayout, footerLayout,
                                        editText, progressBar, subtitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, with the buttons, title and footer present but no edit text, id holds
        // review_edit_text and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
