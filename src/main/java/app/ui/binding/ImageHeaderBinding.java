/*
 * Collects the eight named views of the ConstraintLayout header built from LayoutRes.image_header
 * into one immutable holder. These are an avatar image, a nested ConstraintLayout, four TextViews,
 * a LinearLayout container and one more TextView. inflate creates the view tree unattached,
 * optionally adds it to a parent, and delegates to bind. bind resolves every child by id in a
 * fixed order and gives up at the first one it cannot find, throwing NullPointerException with
 * that id's resource name. A returned binding therefore always has all eight fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageHeaderBinding {
    private final ConstraintLayout rootView;

    public final ImageView avatar;

    /**
     * Typed as a ConstraintLayout, so the view under ResourceIds.projectTitle must be a layout,
     * not a text view, or bind throws ClassCastException.
     */
    public final ConstraintLayout projectTitle;

    public final TextView subtitle;

    public final TextView text;

    public final TextView text2;

    public final TextView text3;

    /**
     * Found independently of address. bind checks this container before the TextView, so if both
     * are missing, only the container is reported.
     */
    public final LinearLayout addressContainer;

    public final TextView address;

    private ImageHeaderBinding(ConstraintLayout rootView, ImageView avatar, ConstraintLayout projectTitle, TextView subtitle, TextView text, TextView text2, TextView text3, LinearLayout addressContainer, TextView address) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.projectTitle = projectTitle;
        this.subtitle = subtitle;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.addressContainer = addressContainer;
        this.address = address;
    }

    /**
     * Eight lookups run in declaration order, each nested inside the success of the one before.
     * For example, if avatar, projectTitle, subtitle and text are found but text2 is not, id still
     * equals ResourceIds.text2 when control drops out. The message then names text2, and text3,
     * addressContainer and address are never searched. The views are located with
     * findChildViewById, which searches only below the root.
     */
    public static ImageHeaderBinding bind(View view) {
        int id = ResourceIds.avatar;
        ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = ResourceIds.projectTitle;
            ConstraintLayout projectTitle = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (projectTitle != null) {
                id = ResourceIds.subtitle;
                TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    id = ResourceIds.text;
                    TextView text = (TextView)ViewBindings.findChildViewById(view, id);
                    if (text != null) {
                        id = ResourceIds.text2;
                        TextView text2 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (text2 != null) {
                            id = ResourceIds.text3;
                            TextView text3 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (text3 != null) {
                                id = ResourceIds.addressContainer;
                                LinearLayout addressContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                if (addressContainer != null) {
                                    id = ResourceIds.address;
                                    TextView address = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (address != null) {
                                        // The root itself is cast here, so a root that is not a
                                        // ConstraintLayout throws only after all eight children
                                        // were found.
                                        return new ImageHeaderBinding((ConstraintLayout)view, avatar, projectTitle, subtitle, text, text2, text3, addressContainer, address);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Uses whichever id was assigned last before the failing lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ImageHeaderBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ImageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the header root. The parent, when
        // given, only supplies layout params until addView runs.
        View view = inflater.inflate(LayoutRes.image_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
