/*
 * Wraps a frame layout whose one required child is a progress bar. inflate builds the layout and
 * bind checks for the bar, throwing with the resource name when it is missing. The root is
 * reachable as rootView, frameLayout, getRoot and getRootView, all one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FrameProgressBinding {
    private final FrameLayout rootView;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    private FrameProgressBinding(FrameLayout rootView, FrameLayout frameLayout, ProgressBar progressBar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameProgressBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than the missing-view message.
        FrameLayout frameLayout = (FrameLayout) view;
        int id;
        id = ResourceIds.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            return new FrameProgressBinding(frameLayout, frameLayout, progressBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FrameProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so parent only lends layout parameters. addView then
        // attaches it, which needs a non-null parent.
        View view = inflater.inflate(LayoutRes.frameProgress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
