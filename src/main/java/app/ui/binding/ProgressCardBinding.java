/*
 * Holds typed references to a progress card laid out in a ConstraintLayout: an action button, an
 * icon, a progress bar, and title, subtitle and detail texts. inflate delegates to inflateInto,
 * which inflates the layout and passes its root to bind. bind resolves all six views by id and
 * throws a NullPointerException naming the first one missing, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProgressCardBinding {
    private final ConstraintLayout root;

    private ProgressCardBinding(ConstraintLayout root, AppCompatButton actionButton, ImageView iconImage,
            ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public final AppCompatButton actionButton;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The button uses ResourceIds.action_button, the same id SettingsDialogBinding uses for its
     * button, while the other five ids carry a progress_ prefix. id is updated before every lookup
     * so that a failure reports the view that failed. For example, a layout without progress_bar
     * is reported under that name after the button and icon have been found.
     */
    public static ProgressCardBinding bind(View rootView) {
        int id = ResourceIds.action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.progress_icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ResourceIds.progress_title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.progress_subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ResourceIds.progress_detail_text;
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (detailText != null) {
                                return new ProgressCardBinding((ConstraintLayout) rootView, actionButton, iconImage, progressBar, titleText, subtitleText, detailText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Calls inflateInto with no parent, so the card gets no parent-derived layout params and is
     * not attached.
     */
    public static ProgressCardBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * parent supplies the layout params while attachToRoot stays false. The root is added with
     * addView only when attachToParent is true, which needs parent to be non-null.
     */
    public static ProgressCardBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.progress_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
