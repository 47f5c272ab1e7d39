/*
 * Binds a LinearLayout-rooted list layout holding a RecyclerView and a header text. bind looks up
 * the RecyclerView first and then the header, returning a binding only when both exist and
 * otherwise throwing a NullPointerException that names the absent ID. inflate builds the layout
 * and calls bind on its root.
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

public final class RecyclerListBinding7 {
    /**
     * Unlike most bindings here, the root is a LinearLayout, so bind's cast fails with
     * ClassCastException for any other root type.
     */
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView headerText;

    private RecyclerListBinding7(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView headerText
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding7 bind(@NonNull View rootView) {
        int id = ResourceIds.recycler_list_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIds.recycler_list_header;
            // Reached only after the RecyclerView was found; if the header is absent, id now names
            // recycler_list_header in the thrown message.
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                return new RecyclerListBinding7(
                        (LinearLayout) rootView,
                        recyclerView,
                        headerText
                );
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    public static RecyclerListBinding7 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding7 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutRes.recycler_list_7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
