/*
 * Binds a form screen whose FrameLayout root holds a toolbar, an action button, top and bottom
 * panels, an overlay, a search bar, an empty-state layout, a progress bar, a scroll view and an
 * input field. bind resolves these ten children in a fixed order and wraps the toolbar and search
 * bar in their own nested bindings. If a child is missing, it throws naming the first one. inflate
 * creates the tree from the layout resource, attaches it if asked, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding3 {
    private final FrameLayout rootView;
    public final AppCompatButton actionButton;
    public final FrameLayout contentFrame;
    public final ConstraintLayout bottomPanel;
    public final EditText inputField;
    public final RelativeLayout emptyState;
    public final View overlay;
    public final ProgressBar progressBar;
    /**
     * Nested binding built by ScrollContentBinding.bind over the view found by
     * scrollFormSearchBar.
     */
    public final ScrollContentBinding searchBar;
    public final NestedScrollView scrollView;
    public final ConstraintLayout topPanel;
    /**
     * Nested binding built by ToolbarHeaderBinding.bind over the view found by scrollFormToolbar.
     */
    public final ToolbarHeaderBinding toolbar;

    /**
     * The parameter order follows bind's lookup order rather than the field declaration order.
     */
    private ScrollFormBinding3(final FrameLayout rootView, final ToolbarHeaderBinding toolbar, final AppCompatButton actionButton, final ConstraintLayout topPanel, final ConstraintLayout bottomPanel, final View overlay, final FrameLayout contentFrame, final ScrollContentBinding searchBar, final RelativeLayout emptyState, final ProgressBar progressBar, final NestedScrollView scrollView, final EditText inputField) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.overlay = overlay;
        this.contentFrame = contentFrame;
        this.searchBar = searchBar;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.inputField = inputField;
    }

    // The edit time entry screen reads the action button under its own name.
    public AppCompatButton getBtnAddEntry() { return actionButton; }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The toolbar is found and wrapped with ToolbarHeaderBinding.bind before any later child is
     * checked, so that nested bind runs even when a later lookup fails. id is reassigned before
     * each lookup. A missing progress bar, for example, leaves id equal to scrollFormProgressBar,
     * and the message names it.
     */
    public static ScrollFormBinding3 bind(final View view) {
        int id = ResourceIds.scrollFormToolbar;
        final View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView != null) {
            final ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarView);
            id = ResourceIds.scrollFormActionButton;
            final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton != null) {
                id = ResourceIds.scrollFormTopPanel;
                final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = ResourceIds.scrollFormBottomPanel;
                    final ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = ResourceIds.scrollFormOverlay;
                        final View overlayView = ViewBindings.findChildViewById(view, id);
                        if (overlayView != null) {
                            // The root is cast to FrameLayout here, after the first five lookups.
                            // It later fills both rootView and contentFrame, which therefore refer
                            // to the same view.
                            final FrameLayout frameLayout = (FrameLayout) view;
                            id = ResourceIds.scrollFormSearchBar;
                            final View searchBarView = ViewBindings.findChildViewById(view, id);
                            if (searchBarView != null) {
                                // The search bar view gets its own binding before the empty state,
                                // progress bar, scroll view and input field are checked.
                                final ScrollContentBinding searchBarBinding = ScrollContentBinding.bind(searchBarView);
                                id = ResourceIds.scrollFormEmptyState;
                                final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    id = ResourceIds.scrollFormProgressBar;
                                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                    if (progressBar != null) {
                                        id = ResourceIds.scrollFormScrollView;
                                        final NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                        if (nestedScrollView != null) {
                                            id = ResourceIds.scrollFormInputField;
                                            final EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (editText != null) {
                                                return new ScrollFormBinding3(frameLayout, toolbarBinding, appCompatButton, constraintLayout, constraintLayout2, overlayView, frameLayout, searchBarBinding, relativeLayout, progressBar, nestedScrollView, editText);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes viewGroup to the inflater with attach set to false, so the root gets layout params
     * from it without being added. The view is added only when attachToParent is true, and
     * viewGroup must then be non-null.
     */
    public static ScrollFormBinding3 inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(LayoutRes.scrollForm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same FrameLayout as getRoot.
     */
    public FrameLayout getRootView() {
        return this.rootView;
    }
}
