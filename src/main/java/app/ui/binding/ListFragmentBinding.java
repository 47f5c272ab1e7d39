/*
 * Binds a list screen laid out in a ConstraintLayout: two buttons, a Guideline, a progress bar, a
 * RecyclerView and text views for title, message, date, status, empty state, footer and counter.
 * inflate builds the tree from LayoutRes.list_fragment and passes it to bind. bind resolves twelve
 * children by ID in the same order as the fields, throws NullPointerException naming the first one
 * absent and casts the root last. getLoadingIndicator is a second accessor for the progressBar
 * field, so both reach the same ProgressBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class ListFragmentBinding {
    /**
     * Returned by getRoot; it is the same ConstraintLayout that bind received.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatButton primaryButton;
    /**
     * A Guideline is a ConstraintLayout helper that draws nothing, yet it is required like any
     * other child: bind throws if the layout drops the guideline ID.
     */
    public final Guideline guideline;
    public final AppCompatButton secondaryButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView dateText;
    public final TextView statusText;
    /**
     * The list itself. emptyText is a separate required view, so every binding holds both,
     * whichever one the caller shows.
     */
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final TextView footerText;
    public final TextView counterText;

    private ListFragmentBinding(ConstraintLayout rootLayout, AppCompatButton primaryButton, Guideline guideline,
                          AppCompatButton secondaryButton, ProgressBar progressBar, TextView titleText,
                          TextView messageText, TextView dateText, TextView statusText,
                          RecyclerView recyclerView, TextView emptyText, TextView footerText, TextView counterText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.guideline = guideline;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.counterText = counterText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // The payroll first-step sheet reads the progress bar under this name.
    public ProgressBar getLoadingIndicator() { return progressBar; }

    public static ListFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no parent to build layout params from,
        // and the view is returned detached.
        return inflate(inflater, null, false);
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the explicit addView attaches instead, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFragmentBinding bind(View view) {
        // Each step finds one child below view and throws NullPointerException with the ID's full
        // resource name if it is absent. For example, a layout lacking only counter_text passes
        // eleven lookups and fails at the twelfth.
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.primary_button);
        if (primaryButton == null) {
            int missingId = ResourceIds.primary_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Cast to the ConstraintLayout Guideline class, so a view of another type under this ID
        // throws ClassCastException instead of returning null.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guideline);
        if (guideline == null) {
            int missingId = ResourceIds.guideline;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, ResourceIds.secondary_button);
        if (secondaryButton == null) {
            int missingId = ResourceIds.secondary_button;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, ResourceIds.progress_bar);
        if (progressBar == null) {
            int missingId = ResourceIds.progress_bar;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.title_text);
        if (titleText == null) {
            int missingId = ResourceIds.title_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView messageText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.message_text);
        if (messageText == null) {
            int missingId = ResourceIds.message_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.date_text);
        if (dateText == null) {
            int missingId = ResourceIds.date_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.status_text);
        if (statusText == null) {
            int missingId = ResourceIds.status_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Cast to the androidx RecyclerView, so a different list widget under recycler_view fails
        // here with ClassCastException.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ResourceIds.recycler_view);
        if (recyclerView == null) {
            int missingId = ResourceIds.recycler_view;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.empty_text);
        if (emptyText == null) {
            int missingId = ResourceIds.empty_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView footerText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.footer_text);
        if (footerText == null) {
            int missingId = ResourceIds.footer_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView counterText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.counter_text);
        if (counterText == null) {
            int missingId = ResourceIds.counter_text;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // The root is cast last, so a root of another type fails only after all twelve children
        // were found.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new ListFragmentBinding(rootView, primaryButton, guideline, secondaryButton, progressBar, titleText,
                messageText, dateText, statusText, recyclerView, emptyText, footerText, counterText);
    }
}
