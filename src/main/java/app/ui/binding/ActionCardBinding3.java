/*
 * Wraps an inflated action card so callers get typed references to its button, progress bar and
 * three text views without repeated id lookups. Callers either inflate the card's layout resource,
 * which then binds it, or call bind on a view that is already inflated. bind looks up each
 * required child in a fixed order and throws on the first one that is missing, so a returned
 * instance has all five public fields non-null. The root is cast to ConstraintLayout at the end,
 * so binding any other root type fails with ClassCastException.
 */
package app.ui.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionCardBinding3 {
    /**
     * Same object that was passed to bind; kept private so callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatButton actionButton;
    public final ProgressBar progressBar;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;

    private ActionCardBinding3(
            ConstraintLayout rootView,
            AppCompatButton actionButton,
            ProgressBar progressBar,
            TextView titleText,
            TextView subtitleText,
            TextView footerText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActionCardBinding3 bind(View rootView) {
        // viewId is reused for every lookup so that the failure branch can report exactly which id
        // was not found.
        int viewId = ResourceIds.actionButton;
        // The cast is unchecked: if this id resolves to a view of another type, a
        // ClassCastException is thrown here and the null check is never reached.
        AppCompatButton actionButton = (AppCompatButton) findChildViewById(rootView, viewId);
        if (actionButton == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.progressBar;
        ProgressBar progressBar = (ProgressBar) findChildViewById(rootView, viewId);
        if (progressBar == null) {
            throw missingView(rootView, viewId);
        }

        viewId = ResourceIds.actionTitleText;
        TextView titleText = (TextView) findChildViewById(rootView, viewId);
        if (titleText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.actionSubtitleText;
        TextView subtitleText = (TextView) findChildViewById(rootView, viewId);
        if (subtitleText == null) {
            throw missingView(rootView, viewId);
        }
        viewId = ResourceIds.actionFooterText;
        TextView footerText = (TextView) findChildViewById(rootView, viewId);
        if (footerText == null) {
            throw missingView(rootView, viewId);
        }

        // Arguments follow the constructor's parameter order (title, subtitle, footer), not the
        // field declaration order; keep them matched when adding a view.
        return new ActionCardBinding3((ConstraintLayout) rootView, actionButton, progressBar, titleText, subtitleText, footerText);
    }

    public static ActionCardBinding3 inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the card root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    public static ActionCardBinding3 inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build layout params for it, but attachToRoot stays
        // false, because with true LayoutInflater.inflate returns the parent rather than the card
        // root; attaching is done by hand below.
        View view = layoutInflater.inflate(LayoutRes.actionCard, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    // Exception reported when a required child view is absent from the layout.
    private static NullPointerException missingView(View rootView, int viewId) {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry, and
        // that exception would surface instead of this one.
        String resourceName = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
