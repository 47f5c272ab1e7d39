/*
 * Binds a list screen under a ConstraintLayout root: a nested toolbar header, a progress bar, a
 * RecyclerView and a text view. inflate builds the tree from the layout resource and passes it to
 * bind. bind resolves the toolbar include through ToolbarHeaderBinding.bind, then checks the other
 * three children in order and throws on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding {
    private final ConstraintLayout rootLayout;
    public final ToolbarHeaderBinding toolbarBinding;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private ListScreenBinding(ConstraintLayout rootLayout, ToolbarHeaderBinding toolbarBinding, ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static ListScreenBinding bind(View rootView) {
        int id = ResourceIds.toolbar;
        View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
        if (toolbarInclude != null) {
            // ToolbarHeaderBinding.bind runs on the include before any of the other children are
            // looked up.
            ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbarInclude);
            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ResourceIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ResourceIds.emptyText;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // The root cast happens only after all four children are found; a root of
                        // another type then fails with ClassCastException.
                        return new ListScreenBinding((ConstraintLayout) rootView, toolbarBinding, progressBar, recyclerView, emptyText);
                    }
                }
            }
        }
        // id is left at the first missing child's id; for example, it is ResourceIds.recyclerView
        // when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for inflation here; the root joins parent through addView below when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(LayoutRes.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
