/*
 * Binds a filter screen under a LinearLayout root: an icon, a search input, a filter area, tabs
 * with their container, a bottom area and a title. Only bind is provided, so the caller must
 * inflate or find the root view first and pass it in. bind checks the children in a fixed order
 * and throws on the first missing one, naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FilterScreenBinding {
    private final LinearLayout rootLayout;
    /**
     * containerLayout is the root itself, not a looked-up child, so it is the same object as
     * rootLayout and getRoot.
     */
    public final LinearLayout containerLayout;
    public final ImageView iconImage;
    public final AppCompatEditText searchInput;
    public final ConstraintLayout filterLayout;
    public final TabLayout tabLayout;
    public final RelativeLayout tabContainer;
    public final LinearLayout bottomLayout;
    public final TextView titleText;

    private FilterScreenBinding(LinearLayout rootLayout, LinearLayout containerLayout, ImageView iconImage, AppCompatEditText searchInput, ConstraintLayout filterLayout, TabLayout tabLayout, RelativeLayout tabContainer, LinearLayout bottomLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.searchInput = searchInput;
        this.filterLayout = filterLayout;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FilterScreenBinding bind(View rootView) {
        // The root cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists.
        LinearLayout containerLayout = (LinearLayout) rootView;
        int id = ResourceIds.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // The search input is found under ResourceIds.inputField, the same id
            // DetailScreenBinding3 uses for its input field.
            id = ResourceIds.inputField;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
                id = ResourceIds.filterLayout;
                ConstraintLayout filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (filterLayout != null) {
                    id = ResourceIds.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = ResourceIds.tabContainer;
                        RelativeLayout tabContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tabContainer != null) {
                            id = ResourceIds.bottomLayout;
                            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (bottomLayout != null) {
                                // titleText comes from ResourceIds.headingText rather than an id
                                // of its own name.
                                id = ResourceIds.headingText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // containerLayout is passed twice, filling both rootLayout and
                                    // containerLayout.
                                    return new FilterScreenBinding(containerLayout, containerLayout, iconImage, searchInput, filterLayout, tabLayout, tabContainer, bottomLayout, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the id of the first missing view; for example, a layout without tabs leaves id at
        // ResourceIds.tabLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
