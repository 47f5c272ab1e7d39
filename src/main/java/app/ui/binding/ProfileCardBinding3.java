/*
 * Binds the profile_card layout, a ConstraintLayout root holding a title, a CircularImageView
 * avatar, a name and a subtitle. inflate creates the view tree and passes its root to bind. bind
 * looks up the children in the order title, avatar, name, subtitle and throws on the first missing
 * one, so a returned binding has all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import res.Layouts;
import app.res.ResourceIds;

public final class ProfileCardBinding3 {
    @NonNull
    public final CircularImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    private final ConstraintLayout rootView;

    /**
     * The parameter order (title, avatar, name, subtitle) differs from the field declaration
     * order, and bind must pass the views in this order.
     */
    private ProfileCardBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull CircularImageView avatar, @NonNull TextView name, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ProfileCardBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a given parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.profile_card, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding3 bind(@NonNull View rootView) {
        // i holds the ID being looked up. If profile_title and profile_avatar are found but
        // profile_name is not, the message names profile_name.
        int i = ResourceIds.profile_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = ResourceIds.profile_avatar;
            // A view under profile_avatar that is not a CircularImageView throws
            // ClassCastException here rather than returning null.
            CircularImageView circularImageView = (CircularImageView) ViewBindings.findChildViewById(rootView, i);
            if (circularImageView != null) {
                i = ResourceIds.profile_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    i = ResourceIds.profile_subtitle;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView3 != null) {
                        // The root must be a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        return new ProfileCardBinding3((ConstraintLayout) rootView, textView, circularImageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
