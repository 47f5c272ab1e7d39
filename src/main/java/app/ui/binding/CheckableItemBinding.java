/*
 * Binds a checkable list item whose ConstraintLayout root holds a check box, a separator view, a
 * CircularImageView avatar and title and subtitle text views. inflate builds the tree from
 * LayoutRes.checkable_item and passes it to bind. bind finds each child by ID, throws on the first
 * one absent and casts the root last. Three extra public fields alias the separator, avatar and
 * subtitle, so both names in each pair reach one widget, and a change made through either name
 * shows on the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * 布局的视图绑定，持有根视图及其子视图。
 */
public final class CheckableItemBinding {
    /**
     * Returned by getRoot; it is the ConstraintLayout instance that bind received.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatCheckBox checkBox;
    public final View separator;
    public final CircularImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /** CoverMemberAdapter's names for the subtitle (initials), avatar and separator. */
    public final TextView txtInitials;
    public final CircularImageView memberImage;
    public final View divider;

    private CheckableItemBinding(ConstraintLayout rootLayout, AppCompatCheckBox checkBox, View separator,
                             CircularImageView avatarImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.separator = separator;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // These three assignments reuse the objects stored just above. After construction,
        // txtInitials == subtitleText, memberImage == avatarImage and divider == separator always
        // hold.
        this.txtInitials = subtitleText;
        this.memberImage = avatarImage;
        this.divider = separator;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the addView below does
        // the attaching. That step needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableItemBinding bind(View view) {
        // Lookups run in order: check_box, divider, avatar_image, item_title, item_subtitle. The
        // first null stops binding with a NullPointerException naming that ID, and no partial
        // binding is returned.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, ResourceIds.check_box);
        if (checkBox == null) {
            int missingId = ResourceIds.check_box;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // Looked up by ResourceIds.divider and kept as an uncast View, so any widget type carrying
        // that ID passes this step.
        View separator = ViewBindings.findChildViewById(view, ResourceIds.divider);
        if (separator == null) {
            int missingId = ResourceIds.divider;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(view, ResourceIds.avatar_image);
        if (avatarImage == null) {
            int missingId = ResourceIds.avatar_image;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.item_title);
        if (titleText == null) {
            int missingId = ResourceIds.item_title;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, ResourceIds.item_subtitle);
        if (subtitleText == null) {
            int missingId = ResourceIds.item_subtitle;
            String missingName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        // A root of any other type throws ClassCastException here, after all five children have
        // been found.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new CheckableItemBinding(rootView, checkBox, separator, avatarImage, titleText, subtitleText);
    }
}
