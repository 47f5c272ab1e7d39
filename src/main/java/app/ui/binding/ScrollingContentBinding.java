/*
 * Wraps a scrolling screen layout whose root is a NestedScrollView. bind searches the root for
 * twenty-four required children in a fixed order; twenty-two are kept as views, while the summary
 * child and the list-item child are each handed to a nested binding (ButtonRowBinding4 and
 * ProfileBinding) and only that binding is stored. inflate inflates LayoutRes.scrollingContent and
 * passes the result to bind, so both entry points end in the same checks. Most children are stored
 * as plain View, so callers cast them for a narrower type; progressBar, recyclerView and
 * shimmerLayout are already typed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollingContentBinding {
    /**
     * Every public field is final and set once in the constructor, so a binding keeps pointing at
     * the views it found even if the hierarchy changes later.
     */
    @NonNull
    public final View actionView;

    @NonNull
    public final View badgeView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View contentView;

    @NonNull
    public final View detailsView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final View errorView;

    @NonNull
    public final View footerActionView;

    @NonNull
    public final View footerInfoView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View iconView;

    /**
     * Holds the nested binding built from the child with id listItemView; that child itself is not
     * stored as a field here.
     */
    @NonNull
    public final ProfileBinding listItemBinding;

    @NonNull
    public final View placeholderView;

    /**
     * A separate child from progressBar: it comes from the progressView id and is kept as a plain
     * View.
     */
    @NonNull
    public final View progressView;

    /**
     * Looked up by the progressBar id and typed, so progress can be set on it without a cast.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed RecyclerView, so callers can set an adapter and layout manager directly.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view passed to bind, cast to NestedScrollView; private and reached through getRoot.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    @NonNull
    public final View sectionView;

    /**
     * Typed as ShimmerFrameLayout, so its shimmer calls are available without a cast.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final View stripView;

    @NonNull
    public final View subtitleView;

    /**
     * Built by ButtonRowBinding4.bind from the child with id summaryView; only the binding is
     * kept, not the child view.
     */
    @NonNull
    public final ButtonRowBinding4 summaryBinding;

    @NonNull
    public final View titleView;

    /**
     * Parameters follow the lookup order in bind, not the order the fields are declared in. Nearly
     * all are View, so the compiler cannot catch two arguments swapped in the call from bind.
     */
    private ScrollingContentBinding(@NonNull NestedScrollView rootScrollView, @NonNull View headerView,
            @NonNull View contentView, @NonNull View detailsView, @NonNull View footerView,
            @NonNull View dividerView, @NonNull View sectionView, @NonNull View actionView,
            @NonNull View badgeView, @NonNull View titleView, @NonNull View subtitleView, @NonNull View iconView,
            @NonNull View placeholderView, @NonNull View emptyView, @NonNull View errorView,
            @NonNull View progressView, @NonNull View stripView, @NonNull ButtonRowBinding4 summaryBinding,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull View footerActionView,
            @NonNull View footerInfoView, @NonNull ProfileBinding listItemBinding,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View bottomView) {
        // Every field is assigned once from the arguments; none is derived or looked up here.
        this.rootScrollView = rootScrollView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.detailsView = detailsView;
        this.footerView = footerView;
        this.dividerView = dividerView;
        this.sectionView = sectionView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.placeholderView = placeholderView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.progressView = progressView;
        this.stripView = stripView;
        this.summaryBinding = summaryBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.footerActionView = footerActionView;
        this.footerInfoView = footerInfoView;
        this.listItemBinding = listItemBinding;
        this.shimmerLayout = shimmerLayout;
        this.bottomView = bottomView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below the given view and
     * returns null when no view has the id; the nested ifs stop at the first null.
     */
    @NonNull
    public static ScrollingContentBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so that, on failure, it names the child that was
        // missing. For example, if the first fifteen children are found but stripView is not, the
        // message names ResourceIds.stripView and no later lookups run.
        int id = ResourceIds.headerView;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            id = ResourceIds.contentView;
            View contentView = ViewBindings.findChildViewById(view, id);
            if (contentView != null) {
                id = ResourceIds.detailsView;
                View detailsView = ViewBindings.findChildViewById(view, id);
                if (detailsView != null) {
                    id = ResourceIds.footerView;
                    View footerView = ViewBindings.findChildViewById(view, id);
                    if (footerView != null) {
                        id = ResourceIds.dividerView;
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            id = ResourceIds.sectionView;
                            View sectionView = ViewBindings.findChildViewById(view, id);
                            if (sectionView != null) {
                                id = ResourceIds.actionView;
                                View actionView = ViewBindings.findChildViewById(view, id);
                                if (actionView != null) {
                                    id = ResourceIds.badgeView;
                                    View badgeView = ViewBindings.findChildViewById(view, id);
                                    if (badgeView != null) {
                                        id = ResourceIds.titleView;
                                        View titleView = ViewBindings.findChildViewById(view, id);
                                        if (titleView != null) {
                                            id = ResourceIds.subtitleView;
                                            View subtitleView = ViewBindings.findChildViewById(view, id);
                                            if (subtitleView != null) {
                                                id = ResourceIds.iconView;
                                                View iconView = ViewBindings.findChildViewById(view, id);
                                                if (iconView != null) {
                                                    id = ResourceIds.placeholderView;
                                                    View placeholderView = ViewBindings.findChildViewById(view, id);
                                                    if (placeholderView != null) {
                                                        id = ResourceIds.emptyView;
                                                        View emptyView = ViewBindings.findChildViewById(view, id);
                                                        if (emptyView != null) {
                                                            id = ResourceIds.errorView;
                                                            View errorView = ViewBindings.findChildViewById(view, id);
                                                            if (errorView != null) {
                                                                id = ResourceIds.progressView;
                                                                View progressView = ViewBindings.findChildViewById(view, id);
                                                                if (progressView != null) {
                                                                    id = ResourceIds.stripView;
                                                                    View stripView = ViewBindings.findChildViewById(view, id);
                                                                    if (stripView != null) {
                                                                        id = ResourceIds.summaryView;
                                                                        // The summary child is fetched as a plain View,
                                                                        // because only the nested binding built from it next
                                                                        // is kept.
                                                                        View summaryView = ViewBindings.findChildViewById(view, id);
                                                                        if (summaryView != null) {
                                                                            // The nested bind runs as soon as the child is
                                                                            // found, before progressBar is searched for; any
                                                                            // exception it throws leaves this method at once,
                                                                            // even if later children are also missing.
                                                                            ButtonRowBinding4 summaryBinding = ButtonRowBinding4.bind(summaryView);
                                                                            id = ResourceIds.progressBar;
                                                                            // A typed lookup: if the child with this id exists
                                                                            // but is not a ProgressBar, the assignment throws
                                                                            // ClassCastException rather than reaching the throw
                                                                            // at the end.
                                                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                            if (progressBar != null) {
                                                                                id = ResourceIds.recyclerView;
                                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                                                                if (recyclerView != null) {
                                                                                    id = ResourceIds.footerActionView;
                                                                                    View footerActionView = ViewBindings.findChildViewById(view, id);
                                                                                    if (footerActionView != null) {
                                                                                        id = ResourceIds.footerInfoView;
                                                                                        View footerInfoView = ViewBindings.findChildViewById(view, id);
                                                                                        if (footerInfoView != null) {
                                                                                            id = ResourceIds.listItemView;
                                                                                            View listItemView = ViewBindings.findChildViewById(view, id);
                                                                                            if (listItemView != null) {
                                                                                                // Same pattern as the summary child: the list item
                                                                                                // is wrapped by ProfileBinding.bind before
                                                                                                // shimmerLayout is searched for.
                                                                                                ProfileBinding listItemBinding = ProfileBinding.bind(listItemView);
                                                                                                id = ResourceIds.shimmerLayout;
                                                                                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (shimmerLayout != null) {
                                                                                                    id = ResourceIds.bottomView;
                                                                                                    View bottomView = ViewBindings.findChildViewById(view, id);
                                                                                                    if (bottomView != null) {
                                                                                                        // The root cast to NestedScrollView happens only
                                                                                                        // here, after all twenty-four children are found; a
                                                                                                        // root of another class fails with
                                                                                                        // ClassCastException.
                                                                                                        return new ScrollingContentBinding((NestedScrollView) view, headerView, contentView, detailsView, footerView, dividerView, sectionView, actionView, badgeView, titleView, subtitleView, iconView, placeholderView, emptyView, errorView, progressView, stripView, summaryBinding, progressBar, recyclerView, footerActionView, footerInfoView, listItemBinding, shimmerLayout, bottomView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required child that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Always inflates without attaching, then adds the view by hand when attachToParent is true. If it is true,
     * viewGroup must not be null, or addView throws a NullPointerException. With it false, a null
     * viewGroup is fine; the inflated root then gets no layout params from a parent.
     */
    public static ScrollingContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollingContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // bind runs on the inflated root whether or not it was added to viewGroup, so the child
        // lookups are the same in both cases.
        View inflated = layoutInflater.inflate(LayoutRes.scrollingContent, viewGroup, false);
        if (attachToParent) {
            // addView with one argument puts the root after viewGroup's existing children.
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same view that was passed to bind, so it equals the inflated root when the
        // binding comes from inflate.
        return this.rootScrollView;
    }
}
