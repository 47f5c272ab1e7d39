/*
 * Inflates or binds a list screen: a RecyclerView with an empty-state view, an image, a progress
 * bar, a message text and an action button inside a ConstraintLayout root. inflateAttached
 * inflates the layout resource and calls bind. bind requires all six children and reports the
 * first missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class RecyclerListBinding4 {
    private final ConstraintLayout root;

    public final AppCompatButton actionButton;

    public final TextView textMessage;

    /**
     * Typed as plain View, so callers get only View methods without a cast.
     */
    public final View emptyView;

    public final RecyclerView recycler;

    public final ProgressBar progress;

    public final ImageView image;

    private RecyclerListBinding4(
             ConstraintLayout root,
             AppCompatButton actionButton,
             View emptyView,
             RecyclerView recycler,
             ImageView image,
             ProgressBar progress,
             TextView textMessage
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.image = image;
        this.progress = progress;
        this.textMessage = textMessage;
    }

    public static RecyclerListBinding4 inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, using the parent's layout parameters; the addView below
        // is the only attachment and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.recyclerList, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerListBinding4 bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            // The action button is checked first, so it is the one reported when it and any later
            // view are both missing.
            id = ViewIds.listActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Uses the same ViewIds.progressBar id as the pager and web view layouts;
            // findChildViewById searches only under this root, so the same id elsewhere does not
            // interfere.
            id = ViewIds.progressBar;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            // Reached only after six successful lookups; the root is cast here, and a root that is
            // not a ConstraintLayout throws ClassCastException.
            return new RecyclerListBinding4((ConstraintLayout) rootView, actionButton,
                        emptyView, recycler, image, progress, textMessage);
        }
        // id names the failed lookup, which is turned into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
