/*
 * Binds a searchable list screen under a ConstraintLayout root. It holds a toolbar header as its
 * own binding, a search input and its container, a RecyclerView and a progress bar. It also holds
 * an empty view, an icon, an empty text, a divider and an overlay. inflate builds
 * LayoutIds.searchList and passes it to bind. bind looks up ten ids in order and returns a
 * complete binding, or throws with the resource name of the first missing one. The class sets no
 * adapter, text or visibility; it only collects references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SearchListBinding2 {
    private final ConstraintLayout rootLayout;
    /**
     * Wraps the child found at ResourceIds.includedLayout; that layout's inner views are reached
     * through this binding.
     */
    public final ToolbarHeaderBinding includedLayout;
    /**
     * Held as a plain View, like overlay, so only View methods apply without a cast.
     */
    public final View divider;
    public final ImageView icon;
    public final RelativeLayout emptyView;
    /**
     * The list is cast straight to RecyclerView, so the layout must declare a RecyclerView or a
     * subclass at ResourceIds.list.
     */
    public final RecyclerView list;
    public final ProgressBar progress;
    public final EditText searchInput;
    public final RelativeLayout searchContainer;
    public final View overlay;
    public final TextView emptyText;

    private SearchListBinding2(ConstraintLayout rootLayout, ToolbarHeaderBinding includedLayout, View divider,
            ImageView icon, RelativeLayout emptyView, RecyclerView list, ProgressBar progress,
            EditText searchInput, RelativeLayout searchContainer, View overlay, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.includedLayout = includedLayout;
        this.divider = divider;
        this.icon = icon;
        this.emptyView = emptyView;
        this.list = list;
        this.progress = progress;
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        this.overlay = overlay;
        this.emptyText = emptyText;
    }

    /**
     * The order is includedLayout, divider, icon, emptyView, list, progress, searchInput,
     * searchContainer, overlay, then emptyText. Because id is set before each search, a layout
     * missing only emptyText leaves id at ResourceIds.emptyText when the chain falls through to
     * the throw.
     */
    public static SearchListBinding2 bind(View nativeTree) {
        int id = ResourceIds.includedLayout;
        // Looked up as a plain View and only then wrapped, so the outer layout needs no type for
        // it beyond View.
        View includedLayout = ViewBindings.findChildViewById(nativeTree, id);
        if (includedLayout != null) {
            // Built right after the first lookup; if any later lookup fails, this binding is
            // dropped along with the other views already found.
            ToolbarHeaderBinding layoutBinding = ToolbarHeaderBinding.bind(includedLayout);
            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(nativeTree, id);
            if (divider != null) {
                id = ResourceIds.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(nativeTree, id);
                if (icon != null) {
                    id = ResourceIds.emptyView;
                    RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(nativeTree, id);
                    if (emptyView != null) {
                        id = ResourceIds.list;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(nativeTree, id);
                        if (list != null) {
                            id = ResourceIds.progress;
                            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(nativeTree, id);
                            if (progress != null) {
                                id = ResourceIds.searchInput;
                                // Must be an EditText or subclass; another view class at this id
                                // fails with ClassCastException.
                                EditText searchInput = (EditText) ViewBindings.findChildViewById(nativeTree, id);
                                if (searchInput != null) {
                                    id = ResourceIds.searchContainer;
                                    RelativeLayout searchContainer = (RelativeLayout) ViewBindings.findChildViewById(nativeTree, id);
                                    if (searchContainer != null) {
                                        id = ResourceIds.overlay;
                                        View overlay = ViewBindings.findChildViewById(nativeTree, id);
                                        if (overlay != null) {
                                            id = ResourceIds.emptyText;
                                            TextView emptyText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                                            if (emptyText != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // root cast requires a ConstraintLayout.
                                                return new SearchListBinding2((ConstraintLayout) nativeTree, layoutBinding, divider, icon, emptyView, list, progress, searchInput, searchContainer, overlay, emptyText);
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
        // getResourceName throws Resources.NotFoundException if id is unknown to the resources.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchListBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static SearchListBinding2 inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // The addView below does the attaching, so viewGroup must be non-null when attachToRoot is
        // true.
        View view = layoutInflater.inflate(LayoutIds.searchList, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        // Returns the view bind received.
        return rootLayout;
    }
}
