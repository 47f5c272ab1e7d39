/*
 * Binds a paged list screen under a FrameLayout root: an included state layout wrapped in
 * HeaderBinding, a retry button, a progress bar and a RecyclerView. bind resolves them in that
 * order and builds the HeaderBinding as soon as its root is found. contentContainer is not looked
 * up by id; it is the root FrameLayout itself, so contentContainer, getRoot and getRootView all
 * return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PageListBinding {
    private final FrameLayout rootView;
    /**
     * Built from the child found under ResourceIds.stateBinding; it is a binding object, not a
     * View.
     */
    public final HeaderBinding stateBinding;
    public final AppCompatButton retryButton;
    public final FrameLayout contentContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    private PageListBinding(
            FrameLayout rootView,
            HeaderBinding stateBinding,
            AppCompatButton retryButton,
            FrameLayout contentContainer,
            ProgressBar progressBar,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.stateBinding = stateBinding;
        this.retryButton = retryButton;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PageListBinding bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.stateBinding;
        View resolvedStateBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedStateBindingView != null) {
            // Created before the retry button is searched, so an exception from HeaderBinding.bind
            // ends bind before the later lookups run.
            HeaderBinding resolvedStateBinding = HeaderBinding.bind(resolvedStateBindingView);
            resolvedId = ResourceIds.retryButton;
            AppCompatButton resolvedRetryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedRetryButton != null) {
                // The root doubles as the content container. This step does no lookup and leaves
                // resolvedId unchanged, so it never shows up in the missing-view message.
                FrameLayout resolvedContentContainer = (FrameLayout) rootView;
                resolvedId = ResourceIds.progressBar;
                ProgressBar resolvedProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedProgressBar != null) {
                    resolvedId = ResourceIds.recyclerView;
                    RecyclerView resolvedRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedRecyclerView != null) {
                        return new PageListBinding(
                                (FrameLayout) rootView,
                                resolvedStateBinding,
                                resolvedRetryButton,
                                resolvedContentContainer,
                                resolvedProgressBar,
                                resolvedRecyclerView
                        );
                    }
                }
            }
        }

        // resolvedId holds the first failed lookup, for example progressBar when the bar is
        // absent, because the container step sets no id.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static PageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed only for layout params; addView attaches, so attachToParent true needs
     * a non-null parent.
     */
    public static PageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.pageList, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
