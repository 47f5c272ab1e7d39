/*
 * Binds a search screen laid out in a RelativeLayout. It holds a search input, an action button, a
 * RecyclerView, an overlay, a divider, a ConstraintLayout (emptyLayout) with image views and two
 * texts, and a child wrapped as an ActionRowBinding4. bind requires eleven lookups and reports the
 * first absent id in a NullPointerException. The constructor then fills five more fields with
 * direct findViewById calls on the root, using ids from tech.branozo.atto.R; these results are not
 * checked. getRoot and contentLayout both return the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * The fields fall into two groups: those filled from bind's checked lookups, and the five fields
 * under the existing comment, which can be null.
 */
public final class SearchListBinding {
    private final RelativeLayout rootView;

    /**
     * contentLayout is the root itself cast to RelativeLayout rather than a separate child, so it
     * is the same object getRoot returns.
     */
    public final RelativeLayout contentLayout;

    /**
     * headerBinding is built from the child found under ResourceIds.errorView, so that child must
     * have the structure ActionRowBinding4.bind looks up.
     */
    public final ActionRowBinding4 headerBinding;

    public final ConstraintLayout emptyLayout;

    public final AppCompatImageView imageView;

    public final ImageView placeholder;

    public final View divider;

    public final RecyclerView recyclerView;

    public final AppCompatEditText searchInput;

    public final AppCompatButton actionButton;

    public final View overlay;

    public final TextView titleText;

    public final TextView messageText;

    // Views read by the callers under these names.
    public final RecyclerView rcvJobs;
    public final ImageView imgSearch;
    public final AppCompatEditText searchEditText;
    public final TextView txtCancelSearch;
    public final ImageView imgClearSearch;

    private SearchListBinding(RelativeLayout rootView, RelativeLayout contentLayout, ActionRowBinding4 headerBinding,
            ConstraintLayout emptyLayout, AppCompatImageView imageView, ImageView placeholder, View divider,
            RecyclerView recyclerView, AppCompatEditText searchInput, AppCompatButton actionButton, View overlay,
            TextView titleText, TextView messageText) {
        this.rootView = rootView;
        // These five fields are searched for across the whole tree, root included. An absent id
        // leaves the field null without any exception, unlike the bind lookups. A view of a
        // different class under one of these ids throws ClassCastException on assignment.
        this.rcvJobs = rootView.findViewById(tech.branozo.atto.R.id.rcvJobs);
        this.imgSearch = rootView.findViewById(tech.branozo.atto.R.id.imgSearch);
        this.searchEditText = rootView.findViewById(tech.branozo.atto.R.id.searchEditText);
        this.txtCancelSearch = rootView.findViewById(tech.branozo.atto.R.id.txtCancelSearch);
        this.imgClearSearch = rootView.findViewById(tech.branozo.atto.R.id.imgClearSearch);
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.emptyLayout = emptyLayout;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.actionButton = actionButton;
        this.overlay = overlay;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching it. When attachToParent is true it is added
     * afterwards with addView, which needs a non-null parent.
     */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.searchList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // The root cast happens before any child lookup, so a root that is not a
            // RelativeLayout throws ClassCastException at once, before any missing-view check
            // runs.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = ResourceIds.errorView;
            // view receives the child that headerBinding wraps; it is wrapped only after the null
            // check.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            ActionRowBinding4 headerBinding = ActionRowBinding4.bind(view);

            id = ResourceIds.searchEmptyLayout;
            ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ResourceIds.searchImageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The placeholder uses ResourceIds.iconView, the same constant AppBarActionsBinding
            // uses for its fourth button. Each lookup is confined to the tree under its own root.
            id = ResourceIds.iconView;
            ImageView placeholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = ResourceIds.searchDivider;
            // divider and overlay are not cast, so any view class under these ids is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.searchRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.searchInput;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.searchActionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.searchOverlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ResourceIds.searchTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.searchMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new SearchListBinding((RelativeLayout) rootView, contentLayout, headerBinding, emptyLayout,
                    imageView, placeholder, divider, recyclerView, searchInput, actionButton, overlay, titleText,
                    messageText);
        }
        // Example: if searchInput is absent, the lookups stop right after searchRecyclerView with
        // id holding searchInput's id. actionButton, overlay and the two texts are then never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
