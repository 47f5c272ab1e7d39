/*
 * Binds a profile card layout made of a background image, a circular photo, two nested
 * ConstraintLayouts and four text views, all under a ConstraintLayout root. inflate inflates the
 * card and hands the root to bind, and bind can also be called directly on a card inflated
 * elsewhere. The lookups run in a fixed sequence, and the first absent child ends the sequence. So
 * when several ids are absent, only the earliest one in that sequence is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only and keeps neither the inflater nor the parent; every field is final,
 * so re-inflating the card needs a new binding.
 */
public final class ProfileCardBinding2 {
    private final ConstraintLayout root;

    public final ImageView avatarBackground;

    public final ConstraintLayout detailsLayout;

    public final TextView nameText;

    public final ConstraintLayout statsLayout;

    public final CircularImageView photo;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private ProfileCardBinding2(ConstraintLayout root, ImageView avatarBackground, ConstraintLayout detailsLayout,
            TextView nameText, ConstraintLayout statsLayout, CircularImageView photo, TextView titleText,
            TextView subtitleText, TextView valueText) {
        this.root = root;
        this.avatarBackground = avatarBackground;
        this.detailsLayout = detailsLayout;
        this.nameText = nameText;
        this.statsLayout = statsLayout;
        this.photo = photo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProfileCardBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the layout attributes on the card's root are not resolved against any
        // container at inflate time.
        return inflate(inflater, null, false);
    }

    public static ProfileCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.profileCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the root's descendants through ViewBindings.findChildViewById, and each
     * result is cast to the expected class. A child with the right id but a different view class
     * therefore throws ClassCastException instead of the missing-view exception.
     */
    public static ProfileCardBinding2 bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.avatarBackground;
            ImageView avatarBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarBackground == null) {
                break missingId;
            }

            id = ResourceIds.profileDetailsLayout;
            ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.profileNameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.profileStatsLayout;
            ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = ResourceIds.profilePhoto;
            // photo must be a CircularImageView from the circularimageview library; a plain
            // ImageView under this id fails the cast.
            CircularImageView photo = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = ResourceIds.profileTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.profileSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.profileValueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ProfileCardBinding2((ConstraintLayout) rootView, avatarBackground, detailsLayout, nameText,
                    statsLayout, photo, titleText, subtitleText, valueText);
        }
        // This line is reached only through a break, with id holding the lookup that returned
        // null. For example, if profilePhoto is absent, the message ends with that resource's
        // name, and the three text lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
