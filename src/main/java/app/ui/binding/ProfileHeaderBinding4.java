/*
 * Gives typed access to the nine children of the profile-header layout inflated from
 * LayoutRes.profileHeader4: one divider View, three AppCompatImageViews and five TextViews. bind
 * resolves them in field order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. Both inflate overloads end in bind,
 * so they fail the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileHeaderBinding4 {
    private final ConstraintLayout root;
    public final View dividerId;
    public final AppCompatImageView avatarImageId, badgeImageId, logoImageId;
    public final TextView nameTextId, emailTextId, phoneTextId, addressTextId, statusTextId;
    /**
     * All parameters are non-null views that bind has found. The three image parameters share a
     * type, as do the five text parameters, so only their order in the bind call keeps each field
     * on its own view.
     */
    private ProfileHeaderBinding4(@NonNull ConstraintLayout root,
                                 @NonNull View dividerId, @NonNull AppCompatImageView avatarImageId, @NonNull AppCompatImageView badgeImageId,
                                 @NonNull AppCompatImageView logoImageId, @NonNull TextView nameTextId, @NonNull TextView emailTextId,
                                 @NonNull TextView phoneTextId, @NonNull TextView addressTextId, @NonNull TextView statusTextId) {
        this.root = root;
        this.dividerId = dividerId;
        this.avatarImageId = avatarImageId;
        this.badgeImageId = badgeImageId;
        this.logoImageId = logoImageId;
        this.nameTextId = nameTextId;
        this.emailTextId = emailTextId;
        this.phoneTextId = phoneTextId;
        this.addressTextId = addressTextId;
        this.statusTextId = statusTextId;
    }
    /**
     * Runs nine lookups in a labeled block, and a null result breaks out, so the constructor is
     * never reached with a missing view. Example: if the avatar image is absent, id equals
     * ResourceIds.avatarImageId after the break, and the message names that entry.
     */
    public static ProfileHeaderBinding4 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.dividerId;
            View dividerId = ViewBindings.findChildViewById(rootView, id);
            if (dividerId == null) { break missingId; }
            id = ResourceIds.avatarImageId;
            AppCompatImageView avatarImageId = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImageId == null) { break missingId; }
            id = ResourceIds.badgeImageId;
            AppCompatImageView badgeImageId = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImageId == null) { break missingId; }
            id = ResourceIds.logoImageId;
            AppCompatImageView logoImageId = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImageId == null) { break missingId; }
            id = ResourceIds.nameTextId;
            TextView nameTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTextId == null) { break missingId; }
            id = ResourceIds.emailTextId;
            TextView emailTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailTextId == null) { break missingId; }
            id = ResourceIds.phoneTextId;
            TextView phoneTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneTextId == null) { break missingId; }
            id = ResourceIds.addressTextId;
            TextView addressTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressTextId == null) { break missingId; }
            // The field statusTextId is filled from the resource id
            // ResourceIds.profileStatusTextId.
            id = ResourceIds.profileStatusTextId;
            TextView statusTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTextId == null) { break missingId; }
            // rootView is cast to ConstraintLayout here, so binding a view with another root type
            // fails with ClassCastException after all lookups have passed.
            return new ProfileHeaderBinding4((ConstraintLayout) rootView, dividerId, avatarImageId, badgeImageId,
                    logoImageId, nameTextId, emailTextId, phoneTextId, addressTextId, statusTextId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static ProfileHeaderBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileHeaderBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's LayoutParams. The root is
        // attached separately, and only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.profileHeader4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public @NonNull ConstraintLayout getRoot() { return root; }
}
