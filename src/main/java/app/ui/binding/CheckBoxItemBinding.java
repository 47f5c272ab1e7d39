/*
 * Wraps an inflated check-box row so callers reach its child views through typed final fields
 * instead of repeated lookups. bind searches the given root for four required children in a fixed
 * order. If all four exist, it passes them to the private constructor along with the root cast to
 * ConstraintLayout. The constructor also looks up two more text views itself. A missing required
 * child stops the search and raises a NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class CheckBoxItemBinding {
    private final ConstraintLayout root;

    public final TextView title;

    public final View divider;

    public final AppCompatCheckBox checkBox;

    public final TextView subtitle;

    // Views read by the callers under these names.
    public final android.widget.TextView txtTitle;

    public final android.widget.TextView txtDescription;

  private CheckBoxItemBinding(
             ConstraintLayout root,
             AppCompatCheckBox checkBox,
             View divider,
             TextView title,
             TextView subtitle
    ) {
        // These two come from findViewById on the root rather than from bind's checks, so either
        // one is null when the layout lacks that id instead of causing an exception.
        this.txtTitle = root.findViewById(tech.branozo.atto.R.id.txtTitle);
        this.txtDescription = root.findViewById(tech.branozo.atto.R.id.txtDescription);
        this.root = root;
        this.checkBox = checkBox;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static CheckBoxItemBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            id = ViewIds.itemCheckBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.itemTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.itemSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast runs only after all four views are found; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new CheckBoxItemBinding((ConstraintLayout) rootView, checkBox, divider, title,
                    subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
