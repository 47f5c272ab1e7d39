/*
 * Binds the section-list layout from LayoutRes.sectionList to its RecyclerView and header TextView
 * under a LinearLayout root. bind resolves the list under sectionListId and the header under
 * headerTextId. It throws a NullPointerException naming whichever of the two is missing first.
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

public final class SectionListBinding {
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView headerText;

    private SectionListBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView headerText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    /**
     * If both views are absent, only the list's id is reported, because the first failed check
     * breaks out before the header is looked up.
     */
    public static SectionListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.sectionListId;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) { break missingId; }

            id = ResourceIds.headerTextId;
            TextView headerText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) { break missingId; }

            return new SectionListBinding((LinearLayout) rootView, recyclerView, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /**
     * With no parent, the root stays detached after inflation.
     */
    public static SectionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false gives the root LayoutParams from parent.
     * attachToParent true then adds the root and needs parent to be non-null.
     */
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.sectionList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public @NonNull LinearLayout getRoot() { return root; }
}
