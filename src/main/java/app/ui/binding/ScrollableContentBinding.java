/*
 * Binds a scrollable screen whose views come from fifteen id lookups under a FrameLayout root.
 * These cover header and footer views, two included panels wrapped in ImageRowBinding, an included
 * state layout wrapped in HeaderBinding, a title, a progress bar, two RecyclerViews, a
 * NestedScrollView, a footnote and four action views. bind walks the ids one at a time in a fixed
 * chain, builds each nested binding as soon as its view is found, and hands everything to the
 * private constructor. contentContainer is the root itself, so contentContainer, getRoot and
 * getRootView hold one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ScrollableContentBinding {
    private final FrameLayout rootView;
    /**
     * headerView, footerView and the four action views are stored as plain View with no cast, so
     * any view class is accepted under those ids.
     */
    public final View headerView;
    public final View footerView;
    /**
     * Both panels are ImageRowBinding instances, built from two different ids: startPanelBinding
     * and endPanelBinding.
     */
    public final ImageRowBinding startPanelBinding;
    public final ImageRowBinding endPanelBinding;
    public final HeaderBinding stateBinding;
    /**
     * The same object as rootView; bind sets it by casting the root, never by an id lookup.
     */
    public final FrameLayout contentContainer;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final RecyclerView primaryRecyclerView;
    public final RecyclerView secondaryRecyclerView;
    public final NestedScrollView scrollView;
    public final TextView footnoteView;
    public final View actionOneView;
    public final View actionTwoView;
    public final View actionThreeView;
    public final View actionFourView;

    private ScrollableContentBinding(
            FrameLayout rootView,
            View headerView,
            View footerView,
            ImageRowBinding startPanelBinding,
            ImageRowBinding endPanelBinding,
            HeaderBinding stateBinding,
            FrameLayout contentContainer,
            TextView titleView,
            ProgressBar progressBar,
            RecyclerView primaryRecyclerView,
            RecyclerView secondaryRecyclerView,
            NestedScrollView scrollView,
            TextView footnoteView,
            View actionOneView,
            View actionTwoView,
            View actionThreeView,
            View actionFourView
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.startPanelBinding = startPanelBinding;
        this.endPanelBinding = endPanelBinding;
        this.stateBinding = stateBinding;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.primaryRecyclerView = primaryRecyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.scrollView = scrollView;
        this.footnoteView = footnoteView;
        this.actionOneView = actionOneView;
        this.actionTwoView = actionTwoView;
        this.actionThreeView = actionThreeView;
        this.actionFourView = actionFourView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ScrollableContentBinding bind(View rootView) {
        int resolvedId;
        // The chain order decides which id is reported. Only the first missing view in the
        // sequence is named, even if later ones are also absent; a layout lacking both the title
        // and the scroll view reports contentTitleView.
        resolvedId = ResourceIds.contentHeaderView;
        View resolvedHeaderView = ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedHeaderView != null) {
            resolvedId = ResourceIds.contentFooterView;
            View resolvedFooterView = ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedFooterView != null) {
                resolvedId = ResourceIds.startPanelBinding;
                View resolvedStartPanelBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
                if (resolvedStartPanelBindingView != null) {
                    // Nested bindings are built mid-chain, so ImageRowBinding.bind for the start
                    // panel runs before the end panel is searched. An exception from it would come
                    // before any missing-view message.
                    ImageRowBinding resolvedStartPanelBinding = ImageRowBinding.bind(resolvedStartPanelBindingView);
                    resolvedId = ResourceIds.endPanelBinding;
                    View resolvedEndPanelBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
                    if (resolvedEndPanelBindingView != null) {
                        ImageRowBinding resolvedEndPanelBinding = ImageRowBinding.bind(resolvedEndPanelBindingView);
                        resolvedId = ResourceIds.stateBinding;
                        View resolvedStateBindingView = ViewBindings.findChildViewById(rootView, resolvedId);
                        if (resolvedStateBindingView != null) {
                            HeaderBinding resolvedStateBinding = HeaderBinding.bind(resolvedStateBindingView);
                            // Taking the root as the content container sets no id. resolvedId
                            // still holds stateBinding at this point, and the next assignment
                            // replaces it.
                            FrameLayout resolvedContentContainer = (FrameLayout) rootView;
                            resolvedId = ResourceIds.contentTitleView;
                            TextView resolvedTitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
                            if (resolvedTitleView != null) {
                                resolvedId = ResourceIds.progressBar;
                                ProgressBar resolvedProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, resolvedId);
                                if (resolvedProgressBar != null) {
                                    resolvedId = ResourceIds.primaryRecyclerView;
                                    RecyclerView resolvedPrimaryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, resolvedId);
                                    if (resolvedPrimaryRecyclerView != null) {
                                        resolvedId = ResourceIds.secondaryRecyclerView;
                                        // The two RecyclerViews are looked up under separate ids.
                                        // Both casts target the same class, so a layout with the
                                        // two ids swapped would still bind here.
                                        RecyclerView resolvedSecondaryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, resolvedId);
                                        if (resolvedSecondaryRecyclerView != null) {
                                            resolvedId = ResourceIds.scrollView;
                                            // The view under scrollView must be a NestedScrollView
                                            // or subclass; a plain ScrollView there would throw
                                            // ClassCastException.
                                            NestedScrollView resolvedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, resolvedId);
                                            if (resolvedScrollView != null) {
                                                resolvedId = ResourceIds.footnoteView;
                                                TextView resolvedFootnoteView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
                                                if (resolvedFootnoteView != null) {
                                                    // The four action views are checked last, in order
                                                    // from one to four.
                                                    resolvedId = ResourceIds.actionOneView;
                                                    View resolvedActionOneView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                    if (resolvedActionOneView != null) {
                                                        resolvedId = ResourceIds.actionTwoView;
                                                        View resolvedActionTwoView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                        if (resolvedActionTwoView != null) {
                                                            resolvedId = ResourceIds.actionThreeView;
                                                            View resolvedActionThreeView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                            if (resolvedActionThreeView != null) {
                                                                resolvedId = ResourceIds.actionFourView;
                                                                View resolvedActionFourView = ViewBindings.findChildViewById(rootView, resolvedId);
                                                                if (resolvedActionFourView != null) {
                                                                    // Arguments follow the constructor's parameter order
                                                                    // exactly. The FrameLayout cast of the root repeats
                                                                    // the one made for contentContainer, so both give
                                                                    // the same reference.
                                                                    return new ScrollableContentBinding(
                                                                            (FrameLayout) rootView,
                                                                            resolvedHeaderView,
                                                                            resolvedFooterView,
                                                                            resolvedStartPanelBinding,
                                                                            resolvedEndPanelBinding,
                                                                            resolvedStateBinding,
                                                                            resolvedContentContainer,
                                                                            resolvedTitleView,
                                                                            resolvedProgressBar,
                                                                            resolvedPrimaryRecyclerView,
                                                                            resolvedSecondaryRecyclerView,
                                                                            resolvedScrollView,
                                                                            resolvedFootnoteView,
                                                                            resolvedActionOneView,
                                                                            resolvedActionTwoView,
                                                                            resolvedActionThreeView,
                                                                            resolvedActionFourView
                                                                    );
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

        // Reached when any of the fifteen lookups returned null, and resolvedId then names that
        // one. If actions one and two were found but three was not, for example, it names
        // actionThreeView.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static ScrollableContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for layout params. addView attaches when asked, so
     * attachToParent true needs a non-null parent.
     */
    public static ScrollableContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.scrollableContent, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The same object as getRoot and contentContainer.
     */
    public FrameLayout getRootView() {
        return rootView;
    }
}
