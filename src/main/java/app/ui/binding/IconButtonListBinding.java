/*
 * Binds the icon-button list layout. inflate builds it from LayoutRes.iconButtonList, and bind
 * finds its two required children, a TextIconButtonView and a RecyclerView, under their
 * ResourceIds entries. If either child is absent, bind throws a NullPointerException that names
 * the id it stopped at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class IconButtonListBinding {
    private final LinearLayout root;

    public final TextIconButtonView iconButton;
    public final RecyclerView recyclerView;

    private IconButtonListBinding(@NonNull LinearLayout root, @NonNull TextIconButtonView iconButton,
                               @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.iconButton = iconButton;
        this.recyclerView = recyclerView;
    }
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the button before the list. On a miss, the break leaves id at the failed lookup, so
     * the message names that view. The root must be a LinearLayout for the cast in the return.
     */
    public static IconButtonListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.iconButtonId;
            TextIconButtonView iconButton = (TextIconButtonView) ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) { break missingId; }
            id = ResourceIds.buttonListId;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) { break missingId; }
            return new IconButtonListBinding((LinearLayout) rootView, iconButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static IconButtonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take LayoutParams from it.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(LayoutRes.iconButtonList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
