/*
 * Wraps the location picker layout so callers reach its child views through typed fields instead
 * of repeated id lookups. inflate builds the view tree from the layout resource, may add it to a
 * parent, and then passes the root to bind. bind looks up each required child in a fixed order. It
 * either returns a binding with every field set or throws an exception naming the first id it
 * could not find. The root also serves as the container field, so both refer to the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views.ValroMexLocationButtonsView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.views.LocationPickerSuggestionsListView;

/**
 * View binding that looks up the location picker layout's child views by id.
 */
public final class LocationPickerBinding {
    /**
     * Holds the same object as container, because bind passes the cast root for both; it stays
     * private and is exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ValroMexLocationButtonsView locationButtons;

    public final ImageButton backButton;

    public final ConstraintLayout container;

    public final LocationPickerSuggestionsListView suggestionsList;

    public final ProgressBar progressBar;

    public final AppCompatButton confirmButton;

    public final TextView addressText;

    public final LinearLayout footer;

    /**
     * The constructor is private, so every instance comes from bind with each looked-up child
     * already checked as non-null.
     */
    private LocationPickerBinding(
            ConstraintLayout rootView,
            ValroMexLocationButtonsView locationButtons,
            ImageButton backButton,
            ConstraintLayout container,
            LocationPickerSuggestionsListView suggestionsList,
            ProgressBar progressBar,
            AppCompatButton confirmButton,
            TextView addressText,
            LinearLayout footer
    ) {
        this.rootView = rootView;
        this.locationButtons = locationButtons;
        this.backButton = backButton;
        this.container = container;
        this.suggestionsList = suggestionsList;
        this.progressBar = progressBar;
        this.confirmButton = confirmButton;
        this.addressText = addressText;
        this.footer = footer;
    }

    public static LocationPickerBinding bind(View rootView) {
        // i holds the id of the most recent lookup, so when a check fails and control drops out of
        // the nested ifs, the message names the missing view. For example, if location_buttons is
        // found but back_button is not, i is still back_button when the chain stops.
        int i;
        i = ResourceIds.location_buttons;
        ValroMexLocationButtonsView locationButtons = ViewBindings.findChildViewById(rootView, i);
        if (locationButtons != null) {
            i = ResourceIds.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, i);
            if (backButton != null) {
                // findChildViewById searches below the root, not the root itself, so the container
                // is taken by casting the root. A root that is not a ConstraintLayout fails here
                // with ClassCastException, and i is left unchanged.
                ConstraintLayout container = (ConstraintLayout) rootView;
                i = ResourceIds.suggestions_list;
                LocationPickerSuggestionsListView suggestionsList = ViewBindings.findChildViewById(rootView, i);
                if (suggestionsList != null) {
                    i = ResourceIds.location_progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                    if (progressBar != null) {
                        i = ResourceIds.confirm_button;
                        AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, i);
                        if (confirmButton != null) {
                            i = ResourceIds.address_text;
                            TextView addressText = ViewBindings.findChildViewById(rootView, i);
                            if (addressText != null) {
                                i = ResourceIds.footer;
                                LinearLayout footer = ViewBindings.findChildViewById(rootView, i);
                                if (footer != null) {
                                    // container is passed twice, once as the private root and once
                                    // as the public container field.
                                    return new LocationPickerBinding(container, locationButtons, backButton, container, suggestionsList, progressBar, confirmButton, addressText, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LocationPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LocationPickerBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params, while
        // the flag below decides whether the view is added.
        View root = inflater.inflate(LayoutRes.location_picker, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent. The one-argument overload passes null
            // with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() { return rootView; }

}
