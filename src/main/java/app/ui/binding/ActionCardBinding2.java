/*
 * Holds typed references to the six views of the action card: an action button, title and subtitle
 * texts, an icon, and start and end guidelines, all under a ConstraintLayout root. inflate builds
 * the layout and hands its root to bind. bind looks up each view by id and calls the private
 * constructor only once all six are found, so every public field is non-null on any instance. When
 * a view is absent, bind ends with a NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ActionCardBinding2 {
    private final ConstraintLayout root;

    private ActionCardBinding2(ConstraintLayout root, AppCompatButton actionButton, TextView titleText,
            ImageView iconImage, TextView subtitleText, Guideline startGuideline, Guideline endGuideline) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the views in a fixed order: button, title, icon, subtitle, start guideline, end
     * guideline. id is reassigned before each lookup, so after a failed check it still holds the
     * id that failed. For example, if the title text is absent, the message names card_title_text
     * and no later view is searched. rootView must be a ConstraintLayout, or the cast in the
     * constructor call throws.
     */
    public static ActionCardBinding2 bind(View rootView) {
        int id = ResourceIds.card_action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.card_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.card_icon_image;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ResourceIds.card_subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIds.start_guideline;
                        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (startGuideline != null) {
                            id = ResourceIds.end_guideline;
                            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (endGuideline != null) {
                                return new ActionCardBinding2((ConstraintLayout) rootView, actionButton, titleText, iconImage, subtitleText, startGuideline, endGuideline);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved int id back into its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActionCardBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater with attachToRoot false, so the inflater can build layout
     * params from parent while the view is added only by the explicit addView. parent must be
     * non-null when attachToParent is true.
     */
    public static ActionCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.action_card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
