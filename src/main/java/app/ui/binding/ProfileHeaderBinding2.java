/*
 * Binds a header layout made of an image, text views and a RecyclerView, either to an existing
 * view or to one inflated from the layout resource. bind looks up six children in a fixed order
 * and throws for the first one missing. The root is cast and stored twice, as root and as
 * containerLayout. inflate never lets the inflater attach the view; it adds the view to the parent
 * itself when asked, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileHeaderBinding2 {
    private final ConstraintLayout root;
    public final AppCompatImageView imageView;
    public final ConstraintLayout contentLayout;
    /**
     * Refers to the root view itself, not to a separate child.
     */
    public final ConstraintLayout containerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final TextView footerText;

    private ProfileHeaderBinding2(ConstraintLayout root, AppCompatImageView imageView, ConstraintLayout contentLayout, ConstraintLayout containerLayout, TextView titleText, TextView subtitleText, RecyclerView recyclerView, TextView footerText) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    // The pay rate cards read their list under this name.
    public RecyclerView getRcvJobPayRates() { return recyclerView; }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileHeaderBinding2 bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.profileHeader2Image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missing;
        id = ResourceIds.profileHeader2Content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        // Taking the root cannot fail a null check, so this step has no id assignment of its own.
        // A root that is not a ConstraintLayout throws ClassCastException at this cast before the
        // remaining children are searched.
        ConstraintLayout containerLayout = (ConstraintLayout) view;
        id = ResourceIds.profileHeader2Title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.profileHeader2Subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missing;
        id = ResourceIds.profileHeader2Recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missing;
        id = ResourceIds.profileHeader2Footer;
        TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) break missing;
        // Example: if the footer is absent, the five earlier lookups succeed, id ends as
        // profileHeader2Footer and the message below names that resource.
        return new ProfileHeaderBinding2((ConstraintLayout) view, imageView, contentLayout, containerLayout, titleText, subtitleText, recyclerView, footerText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a non-null parent, the inflater uses it only to create layout params for the root;
        // attaching is left to addView below, and a null parent with attachToParent true throws
        // NullPointerException there.
        View root = inflater.inflate(LayoutRes.profileHeader2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
