/*
 * Holds the views of the search_bar layout: a toolbar with back button and titles, a divider, a
 * results list, and a search panel with query field, clear button and submit button. bind checks
 * ten ids in a fixed order against the root and builds the holder only when all are present.
 * Otherwise it throws, naming the first absent id. Both inflate overloads inflate the layout and
 * hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SearchBarBinding {

    /**
     * The root of the bound tree, returned by getRoot; bind requires a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * A nested ConstraintLayout found by id, separate from the root.
     */
    public final ConstraintLayout toolbar;

    /**
     * Found by the shared divider_view id, the same id DialogOptionsBinding reads for its scrim.
     */
    public final View divider;

    public final RecyclerView resultsList;

    public final AppCompatEditText queryField;

    public final ImageButton clearButton;

    /**
     * Read from search_bar_panel, which differs from the field name.
     */
    public final ConstraintLayout searchBar;

    public final AppCompatButton submitButton;

    /**
     * Called only by bind, with ten views already checked for null.
     */
    private SearchBarBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout toolbar,
            View divider,
            RecyclerView resultsList,
            AppCompatEditText queryField,
            ImageButton clearButton,
            ConstraintLayout searchBar,
            AppCompatButton submitButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.divider = divider;
        this.resultsList = resultsList;
        this.queryField = queryField;
        this.clearButton = clearButton;
        this.searchBar = searchBar;
        this.submitButton = submitButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBarBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching; the addView below does it, and
        // needs a non-null parent.
        View root = inflater.inflate(LayoutRes.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in the order of the fields. If search_query_field is missing, the six before
     * it pass and the message names search_query_field. A view found under the right id but of
     * another class fails its cast with ClassCastException.
     */
    public static SearchBarBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.search_back_button;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.search_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.search_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.search_toolbar;
            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.divider_view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.search_results_list;
            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = ResourceIds.search_query_field;
            AppCompatEditText queryField =
                    (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (queryField == null) {
                break missingId;
            }

            id = ResourceIds.search_clear_button;
            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ResourceIds.search_bar_panel;
            ConstraintLayout searchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = ResourceIds.search_submit_button;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new SearchBarBinding(
                    (ConstraintLayout) rootView,
                    backButton,
                    titleText,
                    subtitleText,
                    toolbar,
                    divider,
                    resultsList,
                    queryField,
                    clearButton,
                    searchBar,
                    submitButton);
        }
        // id still holds the failing lookup's value here, so getResourceName reports that view.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of bind and both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
