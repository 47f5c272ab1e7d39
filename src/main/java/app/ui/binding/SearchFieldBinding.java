/*
 * Binds the ConstraintLayout search row built from LayoutRes.search_field to its search icon and
 * its text field. inflate creates the view, optionally adds it to a parent, and calls bind. bind
 * looks up the icon and then the field, and throws NullPointerException naming whichever is
 * missing first. The constructor also exposes both views again, cast to their AppCompat types,
 * under the names callers read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SearchFieldBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconSearch;

    public final EditText searchField;

    /**
     * rootView is stored, but this class has no getRoot accessor.
     */
    // Views read by the callers under these names.
    public final androidx.appcompat.widget.AppCompatEditText editTextPayRateMemberSearch;

    /**
     * Same object as iconSearch, typed as AppCompatImageView.
     */
    public final androidx.appcompat.widget.AppCompatImageView searchIcon;

  /**
   * The casts run first, so if the inflated views are a plain EditText or ImageView rather than
   * their AppCompat subclasses, construction throws ClassCastException before any field is set.
   * The casts copy no data: both names point at the same views.
   */
  private SearchFieldBinding(ConstraintLayout rootView, ImageView iconSearch, EditText searchField) {
        this.editTextPayRateMemberSearch = (androidx.appcompat.widget.AppCompatEditText) searchField;
        this.searchIcon = (androidx.appcompat.widget.AppCompatImageView) iconSearch;
        this.rootView = rootView;
        this.iconSearch = iconSearch;
        this.searchField = searchField;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks iconSearch first; if it is missing, the message names iconSearch and searchField is
     * not searched. The root must be a ConstraintLayout, or the cast throws.
     */
    public static SearchFieldBinding bind(View view) {
        int id = ResourceIds.iconSearch;
        ImageView iconSearch = (ImageView)ViewBindings.findChildViewById(view, id);
        if (iconSearch != null) {
            id = ResourceIds.searchField;
            EditText searchField = (EditText)ViewBindings.findChildViewById(view, id);
            if (searchField != null) {
                return new SearchFieldBinding((ConstraintLayout)view, iconSearch, searchField);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        // id holds the id of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchFieldBinding inflate(LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so bind receives the row root itself; addView attaches it
        // afterwards only on request.
        View view = inflater.inflate(LayoutRes.search_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
