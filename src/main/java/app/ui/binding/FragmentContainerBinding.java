/*
 * Wraps a layout whose root is itself a FragmentContainerView, so the root and the container field
 * are the same view. Both inflate overloads end in bind. An already inflated view can also be
 * passed straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;

public final class FragmentContainerBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView container;

    private FragmentContainerBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public FragmentContainerView getRootView() {
        return rootView;
    }

    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with false, so it only supplies layout params for the root.
        // Attaching happens separately through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields receive this one cast view. A root of any other class throws
        // ClassCastException here.
        FragmentContainerView container = (FragmentContainerView) rootView;
        return new FragmentContainerBinding(container, container);
    }
}
