/*
 * Binds the trade_form layout, a ConstraintLayout root with nineteen required children: a toolbar,
 * dividers, a save button, three text inputs, three images, an overlay, two panels, a progress
 * bar, three texts and two spacers. bind looks them up in a fixed order and throws on the first id
 * not found, naming it. The toolbar is not kept as a plain view: its subtree goes to
 * HeaderBinding.bind and the returned binding is stored, so its children are reached through that
 * nested object. inflate creates the tree and runs bind, and getBtnAdd is a second name for
 * saveButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TradeFormBinding {
    private final ConstraintLayout rootView;
    /**
     * A nested binding rather than a View; the toolbar's own view is not kept here, only what
     * HeaderBinding.bind returned.
     */
    public final HeaderBinding toolbar;
    /**
     * Found under topDivider, the same id ItemSummaryBinding uses; separatorBottom uses
     * bottomDivider.
     */
    public final View separatorTop;
    public final View separatorBottom;
    public final AppCompatButton saveButton;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final ImageView avatarImage;
    public final ImageView editIcon;
    public final ImageView deleteIcon;
    /**
     * Found under ResourceIds.overlay and required like every other child.
     */
    public final View overlay;
    public final ConstraintLayout formPanel;
    public final ConstraintLayout footerPanel;
    public final ProgressBar progressBar;
    public final TextView headerText;
    public final TextView statusText;
    /**
     * spacerTop and spacerBottom are required like the rest; a layout without either fails to
     * bind.
     */
    public final View spacerTop;
    public final View spacerBottom;
    public final TextView errorText;

    /**
     * Private; the only caller is bind, after every lookup has returned non-null.
     */
    private TradeFormBinding(ConstraintLayout rootView, HeaderBinding toolbar, View separatorTop, View separatorBottom,
                             AppCompatButton saveButton, EditText nameInput, EditText emailInput, EditText phoneInput,
                             ImageView avatarImage, ImageView editIcon, ImageView deleteIcon, View overlay,
                             ConstraintLayout formPanel, ConstraintLayout footerPanel, ProgressBar progressBar,
                             TextView headerText, TextView statusText, View spacerTop, View spacerBottom, TextView errorText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatarImage = avatarImage;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.overlay = overlay;
        this.formPanel = formPanel;
        this.footerPanel = footerPanel;
        this.progressBar = progressBar;
        this.headerText = headerText;
        this.statusText = statusText;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.errorText = errorText;
    }

    @NonNull
    public static TradeFormBinding bind(@NonNull View view) {
        // The toolbar is the first lookup, so a layout without it fails naming toolbar before
        // anything else is checked.
        int id = ResourceIds.toolbar;
        View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView != null) {
            // Runs as soon as the toolbar view is found, before the remaining eighteen lookups, so
            // whatever HeaderBinding.bind does with the toolbar subtree happens before those
            // checks.
            HeaderBinding toolbar = HeaderBinding.bind(toolbarView);
            id = ResourceIds.topDivider;
            View separatorTop = ViewBindings.findChildViewById(view, id);
            if (separatorTop != null) {
                id = ResourceIds.bottomDivider;
                View separatorBottom = ViewBindings.findChildViewById(view, id);
                if (separatorBottom != null) {
                    id = ResourceIds.saveButton;
                    // The same object is later returned by getBtnAdd; the view under saveButton
                    // must be an AppCompatButton.
                    AppCompatButton saveButton = ViewBindings.findChildViewById(view, id);
                    if (saveButton != null) {
                        id = ResourceIds.nameInput;
                        // The three inputs are typed EditText, so their views must be EditText or
                        // a subclass, or assignment throws ClassCastException.
                        EditText nameInput = ViewBindings.findChildViewById(view, id);
                        if (nameInput != null) {
                            id = ResourceIds.emailInput;
                            EditText emailInput = ViewBindings.findChildViewById(view, id);
                            if (emailInput != null) {
                                id = ResourceIds.phoneInput;
                                EditText phoneInput = ViewBindings.findChildViewById(view, id);
                                if (phoneInput != null) {
                                    id = ResourceIds.avatarImage;
                                    // Three ImageViews are checked in a row: avatarImage, then
                                    // editIcon, then deleteIcon.
                                    ImageView avatarImage = ViewBindings.findChildViewById(view, id);
                                    if (avatarImage != null) {
                                        id = ResourceIds.editIcon;
                                        ImageView editIcon = ViewBindings.findChildViewById(view, id);
                                        if (editIcon != null) {
                                            id = ResourceIds.deleteIcon;
                                            ImageView deleteIcon = ViewBindings.findChildViewById(view, id);
                                            if (deleteIcon != null) {
                                                id = ResourceIds.overlay;
                                                View overlay = ViewBindings.findChildViewById(view, id);
                                                if (overlay != null) {
                                                    id = ResourceIds.formPanel;
                                                    // formPanel and footerPanel must each be
                                                    // ConstraintLayouts, separate from the root.
                                                    ConstraintLayout formPanel = ViewBindings.findChildViewById(view, id);
                                                    if (formPanel != null) {
                                                        id = ResourceIds.footerPanel;
                                                        ConstraintLayout footerPanel = ViewBindings.findChildViewById(view, id);
                                                        if (footerPanel != null) {
                                                            id = ResourceIds.progressBar;
                                                            // Uses the shared progressBar id; the lookup is
                                                            // limited to this view's descendants.
                                                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                            if (progressBar != null) {
                                                                id = ResourceIds.headerText;
                                                                TextView headerText = ViewBindings.findChildViewById(view, id);
                                                                if (headerText != null) {
                                                                    id = ResourceIds.statusText;
                                                                    TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                    if (statusText != null) {
                                                                        id = ResourceIds.spacerTop;
                                                                        View spacerTop = ViewBindings.findChildViewById(view, id);
                                                                        if (spacerTop != null) {
                                                                            id = ResourceIds.spacerBottom;
                                                                            View spacerBottom = ViewBindings.findChildViewById(view, id);
                                                                            if (spacerBottom != null) {
                                                                                // Last lookup; if only errorText is absent, the
                                                                                // eighteen views found before it are discarded and
                                                                                // the message names errorText.
                                                                                id = ResourceIds.errorText;
                                                                                TextView errorText = ViewBindings.findChildViewById(view, id);
                                                                                if (errorText != null) {
                                                                                    // The root cast follows all nineteen lookups; a root
                                                                                    // that is not a ConstraintLayout throws
                                                                                    // ClassCastException rather than the
                                                                                    // NullPointerException below.
                                                                                    return new TradeFormBinding((ConstraintLayout) view, toolbar, separatorTop, separatorBottom, saveButton, nameInput, emailInput, phoneInput, avatarImage, editIcon, deleteIcon, overlay, formPanel, footerPanel, progressBar, headerText, statusText, spacerTop, spacerBottom, errorText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` is reassigned right before every lookup, so it names the failing one here;
        // getResourceName gives the readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TradeFormBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent, so nothing is attached and the caller must add the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; parent only supplies layout params, and the view is added
        // below only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutRes.trade_form, parent, false);
        if (attachToParent) {
            // Added before bind, so a bind failure leaves the view already inside parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The form's submit button. */
    public AppCompatButton getBtnAdd() {
        // Same object as the public saveButton field; no separate view is involved.
        return saveButton;
    }
}
