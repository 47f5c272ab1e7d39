/*
 * Binds a layout whose FrameLayout root holds a single RecyclerView. inflate loads the countries
 * list layout from the app's R.layout class and passes its root to bind, which finds the list and
 * throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class RecyclerListBinding5 {
    @NonNull
    public final RecyclerView list;
    private final FrameLayout rootView;

    private RecyclerListBinding5(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding5 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(tech.branozo.atto.R.layout.countries_recycler_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding5 bind(@NonNull View rootView) {
        // There is only one lookup, so a failure here always names list.
        int i = ResourceIds.list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RecyclerListBinding5((FrameLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
