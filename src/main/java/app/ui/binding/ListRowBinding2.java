/*
 * Binds a list row layout with a ConstraintLayout root to its image, content container, title,
 * subtitle, nested RecyclerView and trailing text. bind searches for them one after another with
 * ViewBindings.findChildViewById and builds the binding only when all six exist. The first missing
 * one ends the search and raises a NullPointerException naming its resource. Its first three IDs
 * are the same ones ListHeaderBinding2 looks up.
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

public final class ListRowBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * A list nested inside the row. This binding only holds it and sets no adapter or layout
     * manager.
     */
    public final RecyclerView recyclerView;

    public final TextView trailingText;

    private ListRowBinding2(ConstraintLayout rootView, ImageView imageView, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText, RecyclerView recyclerView, TextView trailingText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.trailingText = trailingText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListRowBinding2 bind(View view) {
        // Carries the ID of the current lookup, and after a null result it is passed to
        // getResourceName. So if only the trailing text is missing, the message names rowTrailing.
        int id;
        id = ResourceIds.rowImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ResourceIds.rowContainer;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = ResourceIds.rowTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.rowSubtitle;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ResourceIds.rowRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ResourceIds.rowTrailing;
                            TextView trailingText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (trailingText != null) {
                                // The row root serves as rootView. The cast throws
                                // ClassCastException for a root of another type.
                                return new ListRowBinding2((ConstraintLayout) view, imageView, contentLayout, titleText, subtitleText, recyclerView, trailingText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListRowBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, then added by hand when attachToParent is true, which
        // needs parent to be non-null.
        View view = inflater.inflate(LayoutRes.listRow2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
