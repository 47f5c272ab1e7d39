/*
 * Binds a LinearLayout root that holds a RecyclerView and a title TextView, inflated from
 * LayoutRes.recyclerTitle. bind finds the list first and then the title. It throws a
 * NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerTitleBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    private RecyclerTitleBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The labeled block lets either null check skip construction, and id keeps the value of the
     * failed lookup for the message. rootView must be a LinearLayout, or the cast in the return
     * throws.
     */
    @NonNull
    public static RecyclerTitleBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = ResourceIds.recyclerViewId;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.titleTextId;
            TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new RecyclerTitleBinding((LinearLayout) rootView, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the root stays detached.
     */
    public static RecyclerTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies LayoutParams to the inflated root without the inflater attaching it.
     * addView attaches the root only when asked, which needs a non-null parent.
     */
    @NonNull
    public static RecyclerTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recyclerTitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
