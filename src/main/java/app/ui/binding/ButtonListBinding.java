/*
 * Wraps a LinearLayout-rooted layout and keeps direct references to its button and its
 * RecyclerView, so callers do not repeat view lookups. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass a root they already inflated straight to bind. bind
 * looks each child up by id and then either returns a complete instance or throws, so a
 * constructed object never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final RecyclerView recyclerView;

    private ButtonListBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout parameters. The
        // root is added below when attachToParent is true, and in that case parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutRes.buttonList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still holds the id of the first
        // view that was not found. For example, if both the button and the RecyclerView are
        // missing, the message names the button's resource.
        int id = ResourceIds.buttonListButton;
        // A missing view breaks out to the exception below.
        do {
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            break;
        }

        id = ResourceIds.buttonListRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break;
        }

        // The cast assumes the layout root is a LinearLayout; any other root class fails here with
        // a ClassCastException.
        return new ButtonListBinding((LinearLayout) rootView, button, recyclerView);
        } while (false);

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
