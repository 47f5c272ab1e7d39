/*
 * Inflates or binds the loading layout, whose root is a FrameLayout, and holds typed references to
 * its nine required children. Five of them are wrapped in nested HeaderBinding or BlockBinding
 * objects. Both inflate overloads end in bind, which walks the children in a fixed order and
 * either returns a fully populated binding or throws. The private constructor is called only after
 * every lookup has succeeded, so callers can use the public fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class LoadingBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageText;

    /**
     * Holds the same object as the root. bind fills it by casting rootView rather than by a child
     * lookup.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View overlayView;

    @NonNull
    public final HeaderBinding toolbarView;

    @NonNull
    public final BlockBinding summaryView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BlockBinding headerView;

    @NonNull
    public final BlockBinding filterView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final BlockBinding footerView;

    /**
     * Arguments are positional and several share a type: BlockBinding four times, and View for
     * both dividerView and overlayView. A swapped argument in bind still compiles but wires the
     * wrong view.
     */
    private LoadingBinding(@NonNull FrameLayout rootView, @NonNull BlockBinding headerView,
            @NonNull HeaderBinding toolbarView, @NonNull BlockBinding filterView,
            @NonNull View dividerView, @NonNull BlockBinding footerView, @NonNull FrameLayout contentFrame,
            @NonNull BlockBinding summaryView, @NonNull ProgressBar progressBar, @NonNull TextView messageText,
            @NonNull View overlayView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.filterView = filterView;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.contentFrame = contentFrame;
        this.summaryView = summaryView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.overlayView = overlayView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the same root object as getRootView.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // The labeled block lets any failed lookup break out with id still set to the view being
        // sought. Reaching the return at its end means every child was found.
        missingId: {
            id = ViewIds.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found, before the next lookup
            // runs.
            BlockBinding headerView2 = BlockBinding.bind(headerView);

            id = ViewIds.toolbarView;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            HeaderBinding toolbarView2 = HeaderBinding.bind(toolbarView);

            id = ViewIds.filterView;
            View filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            BlockBinding filterView2 = BlockBinding.bind(filterView);

            id = ViewIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            BlockBinding footerView2 = BlockBinding.bind(footerView);

            // Taken from the root itself, so it cannot be missing and needs no check.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = ViewIds.summaryView;
            View summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            BlockBinding summaryView2 = BlockBinding.bind(summaryView);

            id = ViewIds.progressBar;
            // findChildViewById searches the root's descendants, and the generic result is cast to
            // ProgressBar on assignment. A child of another class under this id throws
            // ClassCastException instead of reaching the missing-view message.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ViewIds.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            return new LoadingBinding((FrameLayout) rootView, headerView2, toolbarView2, filterView2, dividerView,
                    footerView2, contentFrame, summaryView2, progressBar, messageText, overlayView);
        }
        // Example: if every view up to progressBar is found but messageText is not, id still holds
        // ViewIds.messageText here, so the exception names that resource. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
