/*
 * Binds a list header layout with a ConstraintLayout root to six typed child views. bind looks up
 * an image, a container, a title, a subtitle, a RecyclerView and a footer text in that order,
 * stopping at the first one absent and throwing with its resource name. Otherwise it casts the
 * root and passes everything to the constructor. The first three lookups use the rowImage,
 * rowContainer and rowTitle IDs that ListRowBinding2 also uses, and the last three use header IDs.
 * Only getRoot exposes the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListHeaderBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RecyclerView recyclerView;

    public final TextView footerText;

    private ListHeaderBinding2(
            ConstraintLayout rootView,
            ImageView imageView,
            ConstraintLayout container,
            TextView titleText,
            TextView subtitleText,
            RecyclerView recyclerView,
            TextView footerText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListHeaderBinding2 bind(View view) {
        // Updated before every lookup so the failure message names the missing view. For example,
        // if image, container and title are found but there is no subtitle, the message names
        // headerSubtitle.
        int id;
        id = ResourceIds.rowImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ResourceIds.rowContainer;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ResourceIds.rowTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.headerSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ResourceIds.headerRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ResourceIds.headerFooter;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (footerText != null) {
                                // The root is cast only after every child is found, so a wrong
                                // root type shows up as ClassCastException after all six lookups.
                                return new ListHeaderBinding2((ConstraintLayout) view, imageView, container, titleText, subtitleText, recyclerView, footerText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListHeaderBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than the inflater, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(LayoutRes.listHeader2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
