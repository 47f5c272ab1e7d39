/*
 * Binds a screen whose ConstraintLayout root holds overlay and shadow views, avatar and cover
 * images, four icons, a badge image, an inner ConstraintLayout panel, a progress bar, a
 * RecyclerView and eight text views. bind is the only factory, so the caller inflates the layout
 * and passes in the resulting root. bind finds twenty children by ID in field order and throws
 * NullPointerException with the resource name of the first one absent. It casts the root last and
 * then calls the private constructor. The result only holds these view references for callers to
 * read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class ProfileBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * overlay and shadow are plain Views with no cast, so any widget type with those IDs is
     * accepted.
     */
    public final View overlay;
    public final View shadow;
    /**
     * avatar, cover and badgeImage must be AppCompatImageView in the layout, while the four icons
     * only need to be ImageView. A mismatch throws ClassCastException during bind.
     */
    public final AppCompatImageView avatar;
    public final AppCompatImageView cover;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final AppCompatImageView badgeImage;
    /**
     * A nested ConstraintLayout distinct from the root. findChildViewById only searches below the
     * root, so panel can never resolve to the root itself.
     */
    public final ConstraintLayout panel;
    public final ProgressBar loader;
    public final RecyclerView listView;
    /**
     * The eight labels are looked up in numeric order, label_one through label_eight. A missing
     * label_five is therefore reported only after labels one to four were found.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;

    /**
     * Takes twenty-one parameters in a fixed order, and bind must pass them in exactly that order.
     * Many of them share a type (eight TextViews, four ImageViews), so a swapped pair would still
     * compile and would bind the wrong views.
     */
    private ProfileBinding(ConstraintLayout rootLayout, View overlay, View shadow, AppCompatImageView avatar,
                       AppCompatImageView cover, ImageView iconFirst, ImageView iconSecond, ImageView iconThird,
                       ImageView iconFourth, AppCompatImageView badgeImage, ConstraintLayout panel,
                       ProgressBar loader, RecyclerView listView, TextView labelOne, TextView labelTwo,
                       TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
                       TextView labelSeven, TextView labelEight) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.shadow = shadow;
        this.avatar = avatar;
        this.cover = cover;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.badgeImage = badgeImage;
        this.panel = panel;
        this.loader = loader;
        this.listView = listView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * findChildViewById returns null when view is not a ViewGroup. Passing a leaf view therefore
     * makes the first lookup, overlay, throw NullPointerException rather than the root cast
     * throwing ClassCastException.
     */
    public static ProfileBinding bind(View view) {
        View overlay = ViewBindings.findChildViewById(view, ResourceIds.overlay);
        // Every lookup follows this pattern: on null, the ID is turned into its full resource name
        // with getResourceName and thrown in a NullPointerException. That ends binding, and no
        // partial object is built.
        if (overlay == null) {
            int missingId = ResourceIds.overlay;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        View shadow = ViewBindings.findChildViewById(view, ResourceIds.shadow);
        if (shadow == null) {
            int missingId = ResourceIds.shadow;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.avatar);
        if (avatar == null) {
            int missingId = ResourceIds.avatar;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.cover);
        if (cover == null) {
            int missingId = ResourceIds.cover;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.icon_first);
        if (iconFirst == null) {
            int missingId = ResourceIds.icon_first;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.icon_second);
        if (iconSecond == null) {
            int missingId = ResourceIds.icon_second;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView iconThird = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.icon_third);
        if (iconThird == null) {
            int missingId = ResourceIds.icon_third;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(view, ResourceIds.icon_fourth);
        if (iconFourth == null) {
            int missingId = ResourceIds.icon_fourth;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, ResourceIds.badge_image);
        if (badgeImage == null) {
            int missingId = ResourceIds.badge_image;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Cast to ConstraintLayout, the same class as the root, but found as a child by
        // ResourceIds.panel.
        ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(view, ResourceIds.panel);
        if (panel == null) {
            int missingId = ResourceIds.panel;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(view, ResourceIds.loader);
        if (loader == null) {
            int missingId = ResourceIds.loader;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Found by ResourceIds.list_view and cast to RecyclerView, so a layout must contain a
        // RecyclerView here as well as the ProgressBar above.
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, ResourceIds.list_view);
        if (listView == null) {
            int missingId = ResourceIds.list_view;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelOne = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_one);
        if (labelOne == null) {
            int missingId = ResourceIds.label_one;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_two);
        if (labelTwo == null) {
            int missingId = ResourceIds.label_two;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelThree = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_three);
        if (labelThree == null) {
            int missingId = ResourceIds.label_three;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelFour = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_four);
        if (labelFour == null) {
            int missingId = ResourceIds.label_four;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelFive = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_five);
        if (labelFive == null) {
            int missingId = ResourceIds.label_five;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelSix = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_six);
        if (labelSix == null) {
            int missingId = ResourceIds.label_six;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelSeven = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_seven);
        if (labelSeven == null) {
            int missingId = ResourceIds.label_seven;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView labelEight = (TextView) ViewBindings.findChildViewById(view, ResourceIds.label_eight);
        if (labelEight == null) {
            int missingId = ResourceIds.label_eight;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // This cast runs after all twenty lookups, so a layout with the right children but a
        // different root type fails only here.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new ProfileBinding(rootView, overlay, shadow, avatar, cover, iconFirst, iconSecond, iconThird, iconFourth,
                badgeImage, panel, loader, listView, labelOne, labelTwo, labelThree, labelFour, labelFive,
                labelSix, labelSeven, labelEight);
    }
}
