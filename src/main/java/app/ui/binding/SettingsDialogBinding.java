/*
 * Gives typed access to a dialog layout rooted in a RelativeLayout: an action button, a checkbox,
 * a divider, left and right containers, a scroll view, and title, subtitle and footer texts.
 * inflate calls inflateInto, which inflates the layout and passes the root to bind. bind looks up
 * all nine views and builds the binding only when every one exists; otherwise it throws a
 * NullPointerException that names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class SettingsDialogBinding {
    /**
     * A RelativeLayout, unlike the ConstraintLayout roots of most sibling bindings; getRoot
     * returns it with that type.
     */
    private final RelativeLayout root;

    private SettingsDialogBinding(RelativeLayout root, AppCompatButton actionButton, AppCompatCheckBox checkBox,
            View dividerView, LinearLayout leftLayout, LinearLayout rightLayout, ScrollView scrollView,
            TextView titleText, TextView subtitleText, TextView footerText) {
        this.root = root;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public final AppCompatButton actionButton;
    public final AppCompatCheckBox checkBox;
    public final View dividerView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is button, checkbox, divider, left layout, right layout, scroll view, then
     * the three texts. Each step reassigns id before searching. So if right_layout is missing, id
     * still holds ResourceIds.right_layout when the nesting unwinds, and the scroll view and texts
     * are never searched. rootView must be a RelativeLayout for the constructor cast.
     */
    public static SettingsDialogBinding bind(View rootView) {
        int id = ResourceIds.action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ResourceIds.dialog_check_box;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = ResourceIds.divider_view;
                // The divider is kept as a plain View, so no cast and no type requirement apply to
                // it.
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = ResourceIds.left_layout;
                    LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (leftLayout != null) {
                        id = ResourceIds.right_layout;
                        LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rightLayout != null) {
                            id = ResourceIds.scroll_view;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = ResourceIds.dialog_title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.dialog_subtitle_text;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = ResourceIds.dialog_footer_text;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            return new SettingsDialogBinding((RelativeLayout) rootView, actionButton, checkBox, dividerView, leftLayout, rightLayout, scrollView, titleText, subtitleText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the saved id to its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the dialog root is inflated without parent layout params and is not
     * attached.
     */
    public static SettingsDialogBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater returns the dialog's own root. When attachToParent is
     * true, that root is added with addView, which needs a non-null parent.
     */
    public static SettingsDialogBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
