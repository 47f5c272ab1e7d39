/*
 * Binds the day view toolbar's three children, using IDs from ResourceIds, in two passes. bind
 * first checks that every ID resolves, then looks each one up again to build the binding. The
 * class does not implement ViewBinding but still offers getRoot. It has no inflate, so callers
 * pass a root they inflated themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/** The day view's toolbar (ScheduleFragmentBinding.toolbarBinding): back button, menu button, title. */
public final class DayViewToolbarBinding {
    private final View rootView;
    public final ImageView backButton;
    public final View menuButton;
    public final TextView toolbarTitle;

    private DayViewToolbarBinding(View rootView, ImageView backButton, View menuButton, TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DayViewToolbarBinding bind(@NonNull View rootView) {
        // The first missing ID in this array is the one named in the exception; for example, with
        // both menuButton and toolbarTitle absent, menuButton is reported.
        int[] ids = {ResourceIds.backButton, ResourceIds.menuButton, ResourceIds.toolbarTitle};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
        }
        // These second lookups rely on the tree being unchanged since the check above; backButton
        // must be an ImageView and toolbarTitle a TextView, or this call throws
        // ClassCastException.
        return new DayViewToolbarBinding(rootView,
                ViewBindings.findChildViewById(rootView, ResourceIds.backButton),
                ViewBindings.findChildViewById(rootView, ResourceIds.menuButton),
                ViewBindings.findChildViewById(rootView, ResourceIds.toolbarTitle));
    }
}
