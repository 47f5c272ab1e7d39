/*
 * Finds the nine children of a list item layout, among them a nested RecyclerView and four divider
 * views, and keeps them with the root for the item's code to fill in. bind works on a view that
 * was already inflated. It checks each child in a fixed order and either returns a full binding or
 * throws for the first id it cannot find. Because the root is cast to ConstraintLayout, a root of
 * any other type fails with ClassCastException before the object is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ListItemBinding3 {
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    /**
     * The four dividers are separate views; firstDivider uses the shared bottomDivider id rather
     * than an id named for this layout.
     */
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;

    private ListItemBinding3(ConstraintLayout root, ConstraintLayout contentLayout, TextView titleText, AppCompatImageView imageView, RecyclerView recyclerView, TextView subtitleText, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
    }

    public static ListItemBinding3 bind(View view) {
        // id always names the lookup in progress, so the message below identifies the first
        // missing child even though every lookup reuses the same variable.
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.listItem3Content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        id = ResourceIds.listItem3Title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.listItem3Image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missing;
        id = ResourceIds.listItem3Recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) break missing;
        id = ResourceIds.listItem3Subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missing;
        id = ResourceIds.bottomDivider;
        View firstDivider = ViewBindings.findChildViewById(view, id);
        if (firstDivider == null) break missing;
        id = ResourceIds.listItem3SecondDivider;
        View secondDivider = ViewBindings.findChildViewById(view, id);
        if (secondDivider == null) break missing;
        id = ResourceIds.listItem3ThirdDivider;
        View thirdDivider = ViewBindings.findChildViewById(view, id);
        if (thirdDivider == null) break missing;
        id = ResourceIds.listItem3FourthDivider;
        View fourthDivider = ViewBindings.findChildViewById(view, id);
        if (fourthDivider == null) break missing;
        // Every reference passed here has been checked for null, so each public field is non-null
        // once bind returns.
        return new ListItemBinding3((ConstraintLayout) view, contentLayout, titleText, imageView, recyclerView, subtitleText, firstDivider, secondDivider, thirdDivider, fourthDivider);
        }
        // getResourceName turns the numeric id into its full resource name for the message; the
        // lookups stop at the first failure, so only one missing view is reported even if several
        // are absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() { return root; }
}
