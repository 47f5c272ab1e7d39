/*
 * Binds a ConstraintLayout row holding an avatar image and three text views. inflate builds the
 * row from LayoutIds.itemHeader2, adds it to the parent if asked, and then hands it to bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Instances are made only by bind, directly or through inflate, and every field is non-null.
 */
public final class ItemHeaderBinding2 {
    private final ConstraintLayout rootConstraint;

    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView timeText;

    private ItemHeaderBinding2(final ConstraintLayout rootConstraint, final ImageView avatarImage, final TextView nameText, final TextView subtitleText, final TextView timeText) {
        this.rootConstraint = rootConstraint;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public static ItemHeaderBinding2 bind(@NonNull final View view) {
        int identifier = ViewIds.avatarImage;
        // findChildViewById is generic, so the ImageView type is inferred from the assignment here
        // instead of coming from an explicit cast.
        final ImageView avatarImage = ViewBindings.findChildViewById(view, identifier);
        if (avatarImage != null) {
            identifier = ViewIds.nameText;
            final TextView nameText = (TextView) ViewBindings.findChildViewById(view, identifier);
            if (nameText != null) {
                identifier = ViewIds.subtitleText;
                final TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, identifier);
                if (subtitleText != null) {
                    identifier = ViewIds.timeText;
                    final TextView timeText = (TextView) ViewBindings.findChildViewById(view, identifier);
                    if (timeText != null) {
                        // Reached only when all four children are found; the root cast comes last,
                        // so a root of the wrong type throws ClassCastException only at this
                        // point.
                        return new ItemHeaderBinding2((ConstraintLayout) view, avatarImage, nameText, subtitleText, timeText);
                    }
                }
            }
        }

        // identifier holds the id of the first failed lookup; for example, if the avatar and name
        // are found but subtitleText is not, the message names ViewIds.subtitleText.
        final String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemHeaderBinding2 inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        // The inflater never attaches the view itself, so it returns the inflated row rather than
        // the parent; a non-null parent is still used to build the row's layout params.
        final View contentView = inflater.inflate(LayoutIds.itemHeader2, parent, false);
        // When attachToRoot is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            parent.addView(contentView);
        }
        // bind runs after any addView, so a missing id throws only once the row is already in the
        // parent.
        return ItemHeaderBinding2.bind(contentView);
    }

    /**
     * Returns the inflated or passed-in root view itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootConstraint;
    }
}
