/*
 * Holds the search and tag controls of pager_controls: an edit field, a searchContainer, buttons
 * to clear the search and to cancel, and a tagsLinearLayout row. Callers inflate the layout or
 * bind an existing root. bind resolves five children in a fixed order and fails on the first
 * absent one, naming its resource. None of the views are configured here, so listeners and text
 * watchers are left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.R;

/** View binding for the layout pager_controls, with the views its callers read. */
public final class PagerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton clearSearchButton;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Typed as AppCompatEditText. A layout that declares a view of another class under this id fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * As far as this binding goes the container is empty; it adds no tag views.
   */
  @NonNull
  public final LinearLayout tagsLinearLayout;

  private PagerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton clearSearchButton, @NonNull LinearLayout searchContainer, @NonNull AppCompatEditText searchEditText, @NonNull LinearLayout tagsLinearLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearSearchButton = clearSearchButton;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.tagsLinearLayout = tagsLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; a parent, if given, only shapes the root's layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.pager_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerControlsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cancelButton and clearSearchButton are found but searchContainer is missing,
    // id is R.id.searchContainer at the break, and searchEditText and tagsLinearLayout are never
    // searched.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      AppCompatButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tagsLinearLayout;
      LinearLayout tagsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLinearLayout == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which is also the parameter order of the
      // constructor.
      return new PagerControlsBinding((ConstraintLayout) rootView, cancelButton, clearSearchButton, searchContainer, searchEditText, tagsLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
