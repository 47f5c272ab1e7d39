/*
 * Binds the web_page layout, a FrameLayout root holding a progress bar and a WebView. inflate
 * creates the view tree and passes its root to bind. bind looks up the progress bar and then the
 * WebView, and throws on the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

public final class WebPageBinding2 {
    private final FrameLayout rootView;
    /**
     * These fields carry no nullness annotation, yet bind reaches the constructor only after both
     * lookups have returned non-null.
     */
    public final ProgressBar progressBar;
    public final WebView webView;

    private WebPageBinding2(FrameLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(Layouts.web_page, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding2 bind(@NonNull View rootView) {
        // i holds the current ID. If progress_bar is found but web_view is missing, the message
        // names web_view.
        int i = ResourceIds.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
        if (progressBar != null) {
            i = ResourceIds.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, i);
            if (webView != null) {
                // The root must be a FrameLayout; any other root type throws ClassCastException.
                return new WebPageBinding2((FrameLayout) rootView, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
