/*
 * Binds the eleven views of the editable list screen, which has a back button, a search input with
 * a clear button, a progress bar, a RecyclerView and a submit button, into one object. Both
 * inflate overloads inflate LayoutRes.editList and hand the view to bind. bind looks up ten
 * children by ID in a fixed order and nests each later lookup inside the success of the previous
 * one. Any null result stops the chain, and the method throws with the resource name of that ID.
 * The root itself is not looked up; it is cast from the view passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class EditListBinding {
    /**
     * The inflated root, typed as ConstraintLayout by the cast in bind and returned by getRoot.
     */
    private final ConstraintLayout root;

    public final ImageButton backButton;

    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final RecyclerView recyclerView;

    public final AppCompatEditText searchInput;

    public final ProgressBar progressBar;

    public final ImageButton clearButton;

    public final AppCompatButton submitButton;

    public final TextView titleText;

    public final TextView footerText;

    private EditListBinding(ConstraintLayout root, ImageButton backButton,
            ConstraintLayout contentLayout, View dividerView, RecyclerView recyclerView,
            AppCompatEditText searchInput, ProgressBar progressBar, ImageButton clearButton,
            AppCompatButton submitButton, TextView titleText, TextView footerText) {
        this.root = root;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditListBinding inflate(LayoutInflater inflater) {
        // Convenience overload that inflates with no parent, so the root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static EditListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind always runs on the new root; attaching, when
        // asked for, happens next and needs a non-null parent.
        View root = inflater.inflate(LayoutRes.editList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EditListBinding.bind(root);
    }

    public static EditListBinding bind(View rootView) {
        // Records the ID of each lookup before it runs, so the thrown message names the first view
        // that is absent; if the progress bar is missing, five lookups have succeeded and id holds
        // ResourceIds.progressBar.
        int id;
        id = ResourceIds.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.dividerView;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = ResourceIds.editListRecycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.searchInput;
                        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                        if (searchInput != null) {
                            id = ResourceIds.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = ResourceIds.clearButton;
                                ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (clearButton != null) {
                                    id = ResourceIds.submitButton;
                                    AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                    if (submitButton != null) {
                                        id = ResourceIds.editListTitle;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = ResourceIds.editListFooter;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                // Reached only when all ten lookups are non-null; a
                                                // view of a different class than its field, or a
                                                // root that is not a ConstraintLayout, throws
                                                // ClassCastException at its cast.
                                                return new EditListBinding((ConstraintLayout) rootView, backButton, contentLayout, dividerView, recyclerView, searchInput, progressBar, clearButton, submitButton, titleText, footerText);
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
        // Shared failure path for every nested branch; it converts the integer ID to a resource
        // name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
