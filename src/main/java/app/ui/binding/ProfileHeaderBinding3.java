/*
 * Binds the profile header layout, a ConstraintLayout root holding a circular avatar, a nested
 * profile ConstraintLayout, a badge icon and three TextViews for name, role and status. bind finds
 * the six children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The inflate overloads inflate the layout and then defer to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileHeaderBinding3 {
    /**
     * The avatar's class comes from the com.mikhaellopez circularimageview library. A plain
     * ImageView under ResourceIds.avatarImage would fail the cast in bind.
     */
    public final CircularImageView avatarImage;
    public final ImageView badgeIcon;
    public final TextView nameView;
    public final ConstraintLayout profileLayout;
    private final ConstraintLayout root;
    public final TextView roleView;
    public final TextView statusView;

    private ProfileHeaderBinding3(ConstraintLayout root, CircularImageView avatarImage, ConstraintLayout profileLayout, TextView nameView, ImageView badgeIcon, TextView roleView, TextView statusView) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.profileLayout = profileLayout;
        this.nameView = nameView;
        this.badgeIcon = badgeIcon;
        this.roleView = roleView;
        this.statusView = statusView;
    }

    /**
     * The chain runs avatarImage, profileLayout, profileName, badgeIcon, profileRole,
     * profileStatus. If, for example, only profileRole is missing, the first four succeed and the
     * message names ResourceIds.profileRole, with statusView never searched.
     */
    public static ProfileHeaderBinding3 bind(View view) {
        int i = ResourceIds.avatarImage;
        CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(view, i);
        if (avatarImage != null) {
            i = ResourceIds.profileLayout;
            ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (profileLayout != null) {
                i = ResourceIds.profileName;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, i);
                if (nameView != null) {
                    i = ResourceIds.badgeIcon;
                    ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (badgeIcon != null) {
                        i = ResourceIds.profileRole;
                        TextView roleView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (roleView != null) {
                            i = ResourceIds.profileStatus;
                            TextView statusView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (statusView != null) {
                                // nameView, roleView and statusView are all TextViews. Their
                                // positions here must match the constructor, because a swap
                                // compiles and shows each value in the wrong place.
                                return new ProfileHeaderBinding3((ConstraintLayout) view, avatarImage, profileLayout, nameView, badgeIcon, roleView, statusView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileHeaderBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileHeaderBinding3 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // The layout is inflated detached and added by hand if asked, so bind always receives the
        // inflated root.
        View root = inflater.inflate(LayoutRes.profileHeader, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
