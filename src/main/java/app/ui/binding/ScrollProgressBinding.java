/*
 * Binds a layout whose root is a NestedScrollView holding a LinearLayout content area, a
 * ProgressBar, and a second LinearLayout with an icon and four text views. bind requires all eight
 * children and names the first absent one in a NullPointerException. The constructor then adds one
 * more reference, txtErrorMessage, found by a direct findViewById on the root. inflate inflates
 * the layout detached and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollProgressBinding {
    private final NestedScrollView root;

    public final LinearLayout content;

    public final ProgressBar progressBar;

    public final LinearLayout container;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final TextView message;

    public final TextView footer;

    // Views read by the callers under these names.
    public final android.widget.TextView txtErrorMessage;

  /**
   * The constructor makes a lookup of its own: txtErrorMessage comes from root.findViewById with
   * an id from tech.branozo.atto.R rather than ResourceIds. Unlike the lookups in bind, its result
   * is not checked, so the field is null when no view in the tree, the root included, has that id.
   */
  private ScrollProgressBinding(NestedScrollView root, LinearLayout content, ProgressBar progressBar,
            LinearLayout container, ImageView icon, TextView title, TextView subtitle, TextView message,
            TextView footer) {
        // This assignment only reads the root argument, so running it before the other assignments
        // changes nothing about them.
        this.txtErrorMessage = root.findViewById(tech.branozo.atto.R.id.txtErrorMessage);
        this.root = root;
        this.content = content;
        this.progressBar = progressBar;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.footer = footer;
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static ScrollProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent and false, so the inflated root gets no
     * layout params from a container and stays unattached.
     */
    public static ScrollProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.scrollProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go content, progress bar, container, icon, then the four texts. A missing
     * progressIcon, for example, is reported even if progressTitle is also missing, because the
     * sequence stops at the first null.
     */
    public static ScrollProgressBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = ResourceIds.progressContent;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.progressContainer;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.progressIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.progressTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.progressSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.progressMessage;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = ResourceIds.progressFooter;
            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a NestedScrollView fails with
            // ClassCastException only after all eight children were found.
            return new ScrollProgressBinding((NestedScrollView) rootView, content, progressBar, container, icon, title,
                    subtitle, message, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
