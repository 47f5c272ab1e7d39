/*
 * Binds a LinearLayout row holding a title TextView and an AppCompatImageView icon, resolving both
 * by id once. inflate creates LayoutRes.icon_text2 and delegates to bind; getRoot and getRootView
 * return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class IconTextBinding2 {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final AppCompatImageView iconView;

    private IconTextBinding2(LinearLayout rootView, TextView titleView, AppCompatImageView iconView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The title is searched before the icon. If the title is missing, the icon is never looked up
     * and the error names the titleView id.
     */
    public static IconTextBinding2 bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.titleView;
        TextView resolvedTitleView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedTitleView != null) {
            resolvedId = ResourceIds.iconView;
            AppCompatImageView resolvedIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedIconView != null) {
                // The cast to LinearLayout runs only after both children are found, so a wrong
                // root type shows up as ClassCastException rather than as a missing-view error.
                return new IconTextBinding2(
                        (LinearLayout) rootView,
                        resolvedTitleView,
                        resolvedIconView
                );
            }
        }

        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    public static IconTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IconTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.icon_text2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
