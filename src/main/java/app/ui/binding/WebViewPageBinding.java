/*
 * Inflates or binds a page holding a toolbar sub-layout, a progress bar and a LollipopFixedWebView
 * under a ConstraintLayout root. inflate simply forwards to inflateAttached, which inflates the
 * layout resource and calls bind. bind finds the toolbar view and wraps it with
 * ToolbarHeaderBinding.bind. It then requires the progress bar and the web view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;
import tech.branozo.atto.customClasses.LollipopFixedWebView;

public final class WebViewPageBinding {
    private final ConstraintLayout root;

    public final ToolbarHeaderBinding toolbar;

    public final ProgressBar progressBar;

    public final LollipopFixedWebView webView;

    private WebViewPageBinding(
             ConstraintLayout root,
             ToolbarHeaderBinding toolbar,
             ProgressBar progressBar,
             LollipopFixedWebView webView
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebViewPageBinding inflateAttached(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
        // Inflates detached with the parent's layout parameters; attaching is done by addView
        // below and needs a non-null parent.
        View view = inflater.inflate(LayoutIds.webViewPage, parent,
                false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Takes the same arguments and returns the same result as inflateAttached.
     */
    public static WebViewPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateAttached(inflater, parent, attachToParent);
    }

    public static WebViewPageBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves the id of the first missing view in id.
        missingId: {
            id = ViewIds.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested binding is built right away, before the progress bar and web view are
            // checked.
            ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbarView);

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.webView;
            // The lookup is typed to LollipopFixedWebView, so the view with this id must be that
            // class or a subclass.
            LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebViewPageBinding((ConstraintLayout) rootView, toolbar, progressBar,
                    webView);
        }
        // Only reached via break, with id naming the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
