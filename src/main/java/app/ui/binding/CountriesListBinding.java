/*
 * Inflates or wraps the countries screen layout and holds typed references to its toolbar,
 * divider, search and main CountriesListView lists, empty-state text and progress bar. Both
 * inflate overloads end in bind, which looks each child up in a fixed order and throws on the
 * first one not found. The toolbar is kept as a nested ToolbarHeaderBinding rather than a raw
 * view, and getLoadingIndicator returns the same ProgressBar as the public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.presentation.selectCountry.views.CountriesListView;

import res.LayoutIds;
import res.ViewIds;

public final class CountriesListBinding {
  private final ConstraintLayout rootView;
  public final ToolbarHeaderBinding toolbar;
  public final View divider;
  public final CountriesListView searchList;
  public final TextView emptyText;
  public final CountriesListView countriesList;
  public final ProgressBar progressBar;
  private CountriesListBinding(ConstraintLayout rootView, ToolbarHeaderBinding toolbar, View divider,
      CountriesListView searchList, TextView emptyText, CountriesListView countriesList,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.searchList = searchList;
    this.emptyText = emptyText;
    this.countriesList = countriesList;
    this.progressBar = progressBar;
  }

  public ProgressBar getLoadingIndicator() {
    return progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CountriesListBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static CountriesListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; attaching is
    // done explicitly below. parent must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(LayoutIds.countriesList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountriesListBinding bind(View rootView) {
    int id;
    // Each step assigns id before the lookup, so after a break id names exactly the view that was
    // not found.
    missingId: {
      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the include root is found; that root is handed to
      // ToolbarHeaderBinding.bind and only the resulting binding is kept in the field.
      ToolbarHeaderBinding binding_toolbar = ToolbarHeaderBinding.bind(toolbar);

      id = ViewIds.countriesDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.searchList;
      CountriesListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = ViewIds.countriesEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.countriesList;
      CountriesListView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = ViewIds.countriesProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CountriesListBinding((ConstraintLayout) rootView, binding_toolbar, divider,
          searchList, emptyText, countriesList, progressBar);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the error is
    // readable; the thrown type is NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
