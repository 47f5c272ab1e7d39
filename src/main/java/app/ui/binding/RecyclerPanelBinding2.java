/*
 * Binds a LinearLayout panel holding two RecyclerViews, a divider and an empty-state text. bind
 * checks the primary list, divider, secondary list and empty text in that order and throws with
 * the first missing resource name, and inflate feeds it a freshly built layout. getRalleLorDivider
 * returns the divider field under another name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerPanelBinding2 {
    private final LinearLayout rootView;

    public final RecyclerView primaryRecycler;

    public final View divider;

    public final RecyclerView secondaryRecycler;

    public final TextView emptyText;

    private RecyclerPanelBinding2(
            LinearLayout rootView,
            RecyclerView primaryRecycler,
            View divider,
            RecyclerView secondaryRecycler,
            TextView emptyText
    ) {
        this.rootView = rootView;
        this.primaryRecycler = primaryRecycler;
        this.divider = divider;
        this.secondaryRecycler = secondaryRecycler;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerPanelBinding2 bind(View view) {
        // Set before each lookup so the thrown message names the view that came back null. If only
        // panelEmptyText is absent, that is the name reported.
        int id;
        id = ResourceIds.primaryList;
        RecyclerView primaryRecycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (primaryRecycler != null) {
            id = ResourceIds.panelDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = ResourceIds.secondaryList;
                RecyclerView secondaryRecycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (secondaryRecycler != null) {
                    id = ResourceIds.panelEmptyText;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (emptyText != null) {
                        // The LinearLayout cast of the root is the last step, and it throws
                        // ClassCastException for a root of another type.
                        return new RecyclerPanelBinding2((LinearLayout) view, primaryRecycler, divider, secondaryRecycler, emptyText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerPanelBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters. When attachToParent is true the view is added with
        // addView, and parent must not be null.
        View view = inflater.inflate(LayoutRes.recyclerPanel2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** The same views under the names the report views read. */
    public View getRalleLorDivider() {
        // The same View object as the public divider field.
        return divider;
    }
}
