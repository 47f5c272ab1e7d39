/*
 * Binds a FrameLayout root that wraps one FragmentContainerView, so callers can reach the
 * container through a field. inflate inflates the fragmentContainerLayout layout and calls bind.
 * bind makes a single lookup and throws at once if it fails, without the do-while block the
 * multi-view bindings use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding2 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding2(
            @NonNull FrameLayout rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentContainerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; a true value with a null parent fails
        // at addView.
        View root = inflater.inflate(LayoutRes.fragmentContainerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding2 bind(@NonNull View rootView) {
        int id = ResourceIds.fragmentContainerView;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself. The container must therefore sit inside the FrameLayout root rather than be the
        // root.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a FrameLayout; any other root class throws ClassCastException here.
        return new FragmentContainerBinding2((FrameLayout) rootView, fragmentContainer);
    }
}
