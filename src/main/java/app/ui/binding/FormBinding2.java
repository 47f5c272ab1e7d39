/*
 * Binds the form layout, a FrameLayout root holding text fields, an input, an icon, a progress bar
 * and three included sub-layouts, into one object. Both inflate overloads inflate LayoutRes.form2
 * and pass the view to bind. bind runs a fixed chain of lookups. For each included layout it finds
 * the include's view and wraps it with that layout's own bind method before moving on. The first
 * lookup that returns null stops the chain, and bind throws with the resource name of that ID. The
 * frame container is the root itself rather than a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FormBinding2 {
    /**
     * The inflated root, also stored again as frameContainer, since both come from the same
     * rootView cast.
     */
    private final FrameLayout root;

    /**
     * Binding object for the included header layout, built from the view found under
     * ResourceIds.formHeader.
     */
    public final ToolbarHeaderBinding headerInclude;

    public final View contentView;

    public final ConstraintLayout contentLayout;

    public final View bottomView;

    /**
     * Binding for the first included image row, made from the view found under
     * ResourceIds.formFooter.
     */
    public final ImageRowBinding footerInclude;

    public final EditText inputField;

    public final ImageView iconView;

    /**
     * Same object as root, because bind assigns it from the root cast and not from an ID lookup.
     */
    public final FrameLayout frameContainer;

    public final ConstraintLayout actionLayout;

    public final ProgressBar loadingBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView detailText;

    public final TextView labelText;

    public final View dividerView;

    /**
     * Binding for a second image-row include, a separate instance from footerInclude with its own
     * view under ResourceIds.formSecondFooter.
     */
    public final ImageRowBinding secondFooterInclude;

    public final TextView summaryText;

    public final TextView footnoteText;

    public final View endView;

    private FormBinding2(FrameLayout root, ToolbarHeaderBinding headerInclude, View contentView,
            ConstraintLayout contentLayout, View bottomView, ImageRowBinding footerInclude,
            EditText inputField, ImageView iconView, FrameLayout frameContainer,
            ConstraintLayout actionLayout, ProgressBar loadingBar, TextView titleText,
            TextView subtitleText, TextView valueText, TextView detailText, TextView labelText,
            View dividerView, ImageRowBinding secondFooterInclude, TextView summaryText,
            TextView footnoteText, View endView) {
        this.root = root;
        this.headerInclude = headerInclude;
        this.contentView = contentView;
        this.contentLayout = contentLayout;
        this.bottomView = bottomView;
        this.footerInclude = footerInclude;
        this.inputField = inputField;
        this.iconView = iconView;
        this.frameContainer = frameContainer;
        this.actionLayout = actionLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.secondFooterInclude = secondFooterInclude;
        this.summaryText = summaryText;
        this.footnoteText = footnoteText;
        this.endView = endView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FormBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only; attaching is done by addView below, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(LayoutRes.form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FormBinding2.bind(root);
    }

    public static FormBinding2 bind(View rootView) {
        // Set before each lookup so the failure path can name the missing view; if the subtitle is
        // absent, id holds ResourceIds.formSubtitle when control falls to the throw.
        int id;
        id = ResourceIds.formHeader;
        View headerInclude = ViewBindings.findChildViewById(rootView, id);
        if (headerInclude != null) {
            // The nested binding is built as soon as its include view is found, before the
            // remaining lookups; if a later lookup fails, this binding is dropped along with the
            // exception.
            ToolbarHeaderBinding binding_headerInclude = ToolbarHeaderBinding.bind(headerInclude);
            id = ResourceIds.formContent;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView != null) {
                id = ResourceIds.formContentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ResourceIds.formBottom;
                    View bottomView = ViewBindings.findChildViewById(rootView, id);
                    if (bottomView != null) {
                        id = ResourceIds.formFooter;
                        View footerInclude = ViewBindings.findChildViewById(rootView, id);
                        if (footerInclude != null) {
                            ImageRowBinding binding_footerInclude = ImageRowBinding.bind(footerInclude);
                            id = ResourceIds.formInput;
                            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputField != null) {
                                id = ResourceIds.formIcon;
                                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconView != null) {
                                    // No lookup happens here, so id keeps ResourceIds.formIcon; a
                                    // root that is not a FrameLayout throws ClassCastException at
                                    // this point, before the remaining lookups run.
                                    FrameLayout frameContainer = (FrameLayout) rootView;
                                    id = ResourceIds.formActionLayout;
                                    ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (actionLayout != null) {
                                        // This lookup uses the general ResourceIds.progressBar,
                                        // not a form-specific ID like the other lookups in this
                                        // chain.
                                        id = ResourceIds.progressBar;
                                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (loadingBar != null) {
                                            id = ResourceIds.formTitle;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = ResourceIds.formSubtitle;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = ResourceIds.formValue;
                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (valueText != null) {
                                                        id = ResourceIds.formDetail;
                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (detailText != null) {
                                                            id = ResourceIds.formLabel;
                                                            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (labelText != null) {
                                                                id = ResourceIds.formDivider;
                                                                View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                                if (dividerView != null) {
                                                                    id = ResourceIds.formSecondFooter;
                                                                    View secondFooterInclude = ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondFooterInclude != null) {
                                                                        // The second image-row binding is built from its own
                                                                        // include view, so it and footerInclude refer to
                                                                        // different view trees.
                                                                        ImageRowBinding binding_secondFooterInclude = ImageRowBinding.bind(secondFooterInclude);
                                                                        id = ResourceIds.formSummary;
                                                                        TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (summaryText != null) {
                                                                            id = ResourceIds.formFootnote;
                                                                            TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (footnoteText != null) {
                                                                                id = ResourceIds.formEnd;
                                                                                View endView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (endView != null) {
                                                                                    // Reached only after seventeen ID lookups and three
                                                                                    // nested binds have succeeded; the root is cast to
                                                                                    // FrameLayout again here for the root field.
                                                                                    return new FormBinding2((FrameLayout) rootView, binding_headerInclude, contentView, contentLayout, bottomView, binding_footerInclude, inputField, iconView, frameContainer, actionLayout, loadingBar, titleText, subtitleText, valueText, detailText, labelText, dividerView, binding_secondFooterInclude, summaryText, footnoteText, endView);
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
        // Common exit for every failed lookup; the int left in id is turned into a full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
