/*
 * Binds the form screen layout, whose root is a ConstraintLayout, and nests two child bindings.
 * The view found at ResourceIds.header is bound with HeaderBinding.bind, and the view at
 * ResourceIds.footer with CustomBreakFooterBinding.bind, each as soon as it is found. bind checks
 * the other children in sequence and reports the first missing id. The root is exposed three ways:
 * through getRoot, as rootLayout and as formLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class FormScreenBinding2 {
    private final ConstraintLayout root;
    public final AppCompatButton submitButton;
    /**
     * header holds the nested binding object, not a view. The header's view itself is not stored
     * in a field of this class.
     */
    public final HeaderBinding header;
    public final View headerDivider;
    public final ConstraintLayout contentLayout;
    public final CustomBreakFooterBinding footer;
    public final EditText searchInput;
    public final ProgressBar progressBar;
    public final ConstraintLayout formLayout;
    public final TextView titleView;
    public final View bottomDivider;

    // Views read by the callers under these names.
    public final ConstraintLayout rootLayout;

  private FormScreenBinding2(ConstraintLayout root, AppCompatButton submitButton, HeaderBinding header, View headerDivider, ConstraintLayout contentLayout, CustomBreakFooterBinding footer, EditText searchInput, ProgressBar progressBar, ConstraintLayout formLayout, TextView titleView, View bottomDivider) {
        // rootLayout and root are the same object, so callers using either name touch the same
        // layout.
        this.rootLayout = root;
        this.root = root;
        this.submitButton = submitButton;
        this.header = header;
        this.headerDivider = headerDivider;
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.formLayout = formLayout;
        this.titleView = titleView;
        this.bottomDivider = bottomDivider;
    }

    public static FormScreenBinding2 bind(View view) {
        int i = ResourceIds.submitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (submitButton != null) {
            i = ResourceIds.header;
            View headerView = ViewBindings.findChildViewById(view, i);
            if (headerView != null) {
                // The nested bind runs before any later child of this layout is looked up. If it
                // throws, that exception leaves here, and this method's own message for a later
                // missing id is never reached.
                HeaderBinding header = HeaderBinding.bind(headerView);
                // The divider under the header is found with ResourceIds.topDivider, and the last
                // one with ResourceIds.bottomDivider, so the field names here do not match the id
                // names.
                i = ResourceIds.topDivider;
                View headerDivider = ViewBindings.findChildViewById(view, i);
                if (headerDivider != null) {
                    i = ResourceIds.formContent;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (contentLayout != null) {
                        i = ResourceIds.footer;
                        View footerView = ViewBindings.findChildViewById(view, i);
                        if (footerView != null) {
                            // The footer is bound the same way, so its own missing children fail
                            // inside CustomBreakFooterBinding.bind.
                            CustomBreakFooterBinding footer = CustomBreakFooterBinding.bind(footerView);
                            i = ResourceIds.searchInput;
                            EditText searchInput = (EditText) ViewBindings.findChildViewById(view, i);
                            if (searchInput != null) {
                                i = ResourceIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                if (progressBar != null) {
                                    // formLayout is not looked up; it is the root view cast, the
                                    // same object as root and rootLayout. i is left unchanged, so
                                    // this step can never be the id reported in the exception.
                                    ConstraintLayout formLayout = (ConstraintLayout) view;
                                    i = ResourceIds.formTitle;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (titleView != null) {
                                        i = ResourceIds.bottomDivider;
                                        View bottomDivider = ViewBindings.findChildViewById(view, i);
                                        if (bottomDivider != null) {
                                            return new FormScreenBinding2((ConstraintLayout) view, submitButton, header, headerDivider, contentLayout, footer, searchInput, progressBar, formLayout, titleView, bottomDivider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FormScreenBinding2 inflate(LayoutInflater inflater) {
        // This single-argument form calls inflateAttached rather than an inflate overload. Callers
        // with a container must use inflateAttached directly.
        return inflateAttached(inflater, null, false);
    }

    public static FormScreenBinding2 inflateAttached(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view manually keeps the bound root as
        // the inflated layout. A true attachToParent with a null container fails at addView.
        View root = inflater.inflate(LayoutRes.formScreen, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
