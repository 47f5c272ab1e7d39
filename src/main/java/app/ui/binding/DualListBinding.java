/*
 * Binds the three child views of the dual-list layout: two RecyclerViews and a header TextView.
 * inflate inflates LayoutRes.dualList and delegates to bind. bind checks each view in turn and
 * throws, naming the first missing ID, before any instance exists.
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

public final class DualListBinding {
    private final LinearLayout root;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final TextView headerText;

    private DualListBinding(LinearLayout root, RecyclerView firstList, RecyclerView secondList,
            TextView headerText) {
        this.root = root;
        this.firstList = firstList;
        this.secondList = secondList;
        this.headerText = headerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DualListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DualListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true it must be non-null for
        // addView below.
        View root = inflater.inflate(LayoutRes.dualList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DualListBinding.bind(root);
    }

    public static DualListBinding bind(View rootView) {
        // Tracks the last ID looked up; if secondList is missing, the exception names
        // ResourceIds.secondList.
        int id;
        id = ResourceIds.firstList;
        RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (firstList != null) {
            id = ResourceIds.secondList;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList != null) {
                id = ResourceIds.dualListHeader;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    // The root is cast to LinearLayout only here, after all three lookups succeed.
                    return new DualListBinding((LinearLayout) rootView, firstList, secondList, headerText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
