/*
 * Binds a ConstraintLayout page holding an included toolbar header, a ProgressBar and a web view.
 * inflate builds the page from LayoutRes.webPage and passes it to bind. bind first binds the
 * included header through ToolbarHeaderBinding.bind, then checks the other two views, throwing
 * with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tech.branozo.atto.customClasses.LollipopFixedWebView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class WebPageBinding {
  private final ConstraintLayout rootView;

  /**
   * A binding for the included header, built from the view found by includedLayoutId; it is not a
   * View itself.
   */
  public final ToolbarHeaderBinding header;

  public final ProgressBar progressBar;

  /**
   * A WebView subtype from the app's own classes, found by webViewId.
   */
  public final LollipopFixedWebView webView;

  private WebPageBinding(ConstraintLayout rootView, ToolbarHeaderBinding header,
      ProgressBar progressBar, LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false during inflation; the optional addView afterward requires parent to be
    // non-null.
    View root = inflater.inflate(LayoutRes.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebPageBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the included header's root is checked in this block. It is then passed to
      // ToolbarHeaderBinding.bind, whose exceptions propagate unchanged instead of producing this
      // block's message.
      id = ResourceIds.includedLayoutId;
      View includedLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutId == null) {
        break missingId;
      }
      ToolbarHeaderBinding header = ToolbarHeaderBinding.bind(includedLayoutId);

      id = ResourceIds.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.webViewId;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new WebPageBinding((ConstraintLayout) rootView, header, progressBar, webView);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
