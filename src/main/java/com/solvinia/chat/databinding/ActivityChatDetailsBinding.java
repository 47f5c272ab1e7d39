/*
 * Binds the chat-details layout to typed fields so callers reach its 17 child views without doing
 * lookups themselves. inflate creates the view tree and hands it to bind. bind finds each required
 * child by id in a fixed order and builds the binding only when all of them are present. The first
 * absent child stops the search and is reported by resource name in a NullPointerException, so the
 * layout and this class must use the same ids.
 */
package com.solvinia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinia.chat.R;
import com.solvinia.chat.ui.widgets.CustomToolbarView;

public final class ActivityChatDetailsBinding implements ViewBinding {
    /**
     * The inflated layout root, exposed only through getRoot; bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public final field is set once in the constructor and is non-null, because bind refuses
     * to build a binding if any view is missing.
     */
    @NonNull
    public final ConstraintLayout accountDetailsLayout;

    @NonNull
    public final CustomToolbarView appBarLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgEmail;

    @NonNull
    public final ImageView imgName;

    @NonNull
    public final ImageView imgNotifications;

    @NonNull
    public final ImageView imgSharedPhotosVideos;

    @NonNull
    public final ConstraintLayout mediaLayout;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtDeleteChat;

    @NonNull
    public final TextView txtEmail;

    @NonNull
    public final TextView txtInitials;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtNotifications;

    @NonNull
    public final TextView txtSharedPhotosVideos;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityChatDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountDetailsLayout, @NonNull CustomToolbarView appBarLayout,
            @NonNull View divider, @NonNull ImageView imgAvatar, @NonNull ImageView imgEmail,
            @NonNull ImageView imgName, @NonNull ImageView imgNotifications,
            @NonNull ImageView imgSharedPhotosVideos, @NonNull ConstraintLayout mediaLayout,
            @NonNull SwitchCompat notificationSwitch, @NonNull ProgressBar progressBar,
            @NonNull TextView txtDeleteChat, @NonNull TextView txtEmail, @NonNull TextView txtInitials,
            @NonNull TextView txtName, @NonNull TextView txtNotifications,
            @NonNull TextView txtSharedPhotosVideos) {
        this.rootView = rootView;
        this.accountDetailsLayout = accountDetailsLayout;
        this.appBarLayout = appBarLayout;
        this.divider = divider;
        this.imgAvatar = imgAvatar;
        this.imgEmail = imgEmail;
        this.imgName = imgName;
        this.imgNotifications = imgNotifications;
        this.imgSharedPhotosVideos = imgSharedPhotosVideos;
        this.mediaLayout = mediaLayout;
        this.notificationSwitch = notificationSwitch;
        this.progressBar = progressBar;
        this.txtDeleteChat = txtDeleteChat;
        this.txtEmail = txtEmail;
        this.txtInitials = txtInitials;
        this.txtName = txtName;
        this.txtNotifications = txtNotifications;
        this.txtSharedPhotosVideos = txtSharedPhotosVideos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind, which is the view to attach or
        // display.
        return rootView;
    }

    @NonNull
    public static ActivityChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params and
        // addView below does the attaching. parent must be non-null when attachToParent is true,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_chat_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh tree goes through the same checks as any view passed to bind directly.
        return bind(root);
    }

    @NonNull
    public static ActivityChatDetailsBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be named in the exception.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below; the
        // block can only be left by a break or by the return at its end.
        missingId: {
            // Lookups run in this order, so when several ids are missing, the first one here,
            // accountDetailsLayout, is the one reported.
            id = com.solvinia.chat.R.id.accountDetailsLayout;
            // findChildViewById infers its return type from the variable, so a view of another
            // class under this id throws ClassCastException instead of being reported as missing.
            ConstraintLayout accountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountDetailsLayout == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.appBarLayout;
            CustomToolbarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgEmail;
            ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
            if (imgEmail == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgName;
            ImageView imgName = ViewBindings.findChildViewById(rootView, id);
            if (imgName == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgNotifications;
            ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
            if (imgNotifications == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.imgSharedPhotosVideos;
            ImageView imgSharedPhotosVideos = ViewBindings.findChildViewById(rootView, id);
            if (imgSharedPhotosVideos == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.mediaLayout;
            ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.notificationSwitch;
            SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtDeleteChat;
            TextView txtDeleteChat = ViewBindings.findChildViewById(rootView, id);
            if (txtDeleteChat == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtEmail;
            TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtInitials;
            TextView txtInitials = ViewBindings.findChildViewById(rootView, id);
            if (txtInitials == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtNotifications;
            TextView txtNotifications = ViewBindings.findChildViewById(rootView, id);
            if (txtNotifications == null) {
                break missingId;
            }

            id = com.solvinia.chat.R.id.txtSharedPhotosVideos;
            TextView txtSharedPhotosVideos = ViewBindings.findChildViewById(rootView, id);
            if (txtSharedPhotosVideos == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here rather than a missing-view error.
            return new ActivityChatDetailsBinding((ConstraintLayout) rootView,
                    accountDetailsLayout, appBarLayout, divider, imgAvatar, imgEmail, imgName,
                    imgNotifications, imgSharedPhotosVideos, mediaLayout, notificationSwitch,
                    progressBar, txtDeleteChat, txtEmail, txtInitials, txtName, txtNotifications,
                    txtSharedPhotosVideos);
        }
        // This line is reached only through a break, when id still holds the id that was not
        // found. getResourceName turns it into a readable name, so a missing txtEmail gives a name
        // ending in id/txtEmail.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers always get either a complete binding or
        // a failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
