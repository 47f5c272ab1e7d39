/*
 * Binds a list layout whose ConstraintLayout root holds a toolbar header, a title, an image, a
 * scroll view, a RecyclerView and a footer. bind looks up the header first and wraps it in its own
 * ToolbarHeaderBinding. It then checks the remaining children in a nested chain and throws naming
 * the first missing id. The constructor also fills two extra fields from the root by itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding {

    public final TextView footer;

    /**
     * A nested binding rather than a view: bind passes the found header view to
     * ToolbarHeaderBinding.bind and stores the result.
     */
    public final ToolbarHeaderBinding header;

    public final RecyclerView list;

    public final ImageView image;

    public final NestedScrollView scrollView;

    public final TextView title;

    /**
     * The root view itself, stored under a second name; bind does no lookup for it.
     */
    public final ConstraintLayout container;

    private final ConstraintLayout root;

    /**
     * Private, so instances only come from bind, which has already checked every view for null.
     */
    // Views read by the callers under these names.
    public final androidx.recyclerview.widget.RecyclerView rcvPTOCodes;

    public final android.widget.TextView textView;

  private ListLayoutBinding(ConstraintLayout root, ToolbarHeaderBinding header,
            TextView title,
            ImageView image,
            RecyclerView list, ConstraintLayout container,
            NestedScrollView scrollView, TextView footer) {
        // These two use plain findViewById on the root with ids from a separate R class, outside
        // bind's checked chain. bind raises no error for them, and they hold null when no such
        // view exists.
        this.rcvPTOCodes = root.findViewById(tech.branozo.atto.R.id.rcvPTOCodes);
        this.textView = root.findViewById(tech.branozo.atto.R.id.textView);
        this.root = root;
        this.header = header;
        this.title = title;
        this.image = image;
        this.list = list;
        this.container = container;
        this.scrollView = scrollView;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the list root itself is returned. Attaching is done below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListLayoutBinding bind(View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = ResourceIds.list_header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {

            // The nested header binding is built before title is looked up, so anything it does
            // with the header's own children happens first.
            ToolbarHeaderBinding binding_header = ToolbarHeaderBinding.bind(header);
            id = ResourceIds.list_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ResourceIds.list_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ResourceIds.list_recycler;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        // No lookup and no null check: the container is rootView cast to
                        // ConstraintLayout, and a root of another type throws ClassCastException
                        // here.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = ResourceIds.list_scroll_view;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = ResourceIds.list_footer;
                            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                return new ListLayoutBinding((ConstraintLayout) rootView,
                                        binding_header, title, image, list, container,
                                        scrollView, footer);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the header, title and image are found but the RecyclerView is not, id
        // holds list_recycler and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
