/*
 * Holds typed references to the views of the dialog_options layout, so callers can reach the
 * action button, the two radio options, the texts and the icon without searching the tree again.
 * Both inflate overloads end in bind. bind searches the root for each required id in a fixed order
 * and either builds the holder or throws, naming the first id it could not find. The fields are
 * final and are set once in the private constructor, so one holder describes one inflated tree and
 * must be rebuilt for another.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DialogOptionsBinding {

    /**
     * Kept private and returned by getRoot; bind casts the root to RelativeLayout, so any other
     * root class fails there with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton actionButton;

    /**
     * This is the root object itself: bind casts rootView instead of searching for a child, so
     * content and getRoot() return the same view.
     */
    public final RelativeLayout content;

    /**
     * Filled from the divider_line id, while scrim below comes from divider_view, so these field
     * names do not match their ids.
     */
    public final View overlay;

    public final View scrim;

    public final AppCompatImageView icon;

    public final AppCompatRadioButton firstOption;

    public final ConstraintLayout optionsPanel;

    public final AppCompatRadioButton secondOption;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView footerText;

    private DialogOptionsBinding(
            RelativeLayout rootView,
            AppCompatButton actionButton,
            RelativeLayout content,
            View overlay,
            View scrim,
            AppCompatImageView icon,
            AppCompatRadioButton firstOption,
            ConstraintLayout optionsPanel,
            AppCompatRadioButton secondOption,
            TextView titleText,
            TextView messageText,
            TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.content = content;
        this.overlay = overlay;
        this.scrim = scrim;
        this.icon = icon;
        this.firstOption = firstOption;
        this.optionsPanel = optionsPanel;
        this.secondOption = secondOption;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static DialogOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOptionsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the inflater use parent only to build layout
        // params, and the view is added by hand next. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(LayoutRes.dialog_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null lookup leaves its id in id and breaks out of the labelled block, so the code after
     * the block runs only on failure. For example, if options_icon is absent, the three checks
     * before it pass and the message names options_icon. A view of the wrong class fails its cast
     * with ClassCastException instead.
     */
    public static DialogOptionsBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.options_action_button;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            RelativeLayout content = (RelativeLayout) rootView;

            id = ResourceIds.divider_line;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ResourceIds.divider_view;
            View scrim = ViewBindings.findChildViewById(rootView, id);
            if (scrim == null) {
                break missingId;
            }

            id = ResourceIds.options_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.options_first_option;
            AppCompatRadioButton firstOption =
                    (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = ResourceIds.options_panel;
            ConstraintLayout optionsPanel =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsPanel == null) {
                break missingId;
            }

            id = ResourceIds.options_second_option;
            AppCompatRadioButton secondOption =
                    (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = ResourceIds.options_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.options_message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.options_footer;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new DialogOptionsBinding(
                    (RelativeLayout) rootView,
                    actionButton,
                    content,
                    overlay,
                    scrim,
                    icon,
                    firstOption,
                    optionsPanel,
                    secondOption,
                    titleText,
                    messageText,
                    footerText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException thrown out of bind and both inflate
        // overloads, so callers are not made to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
