/*
 * Binds a row layout's action button and label text. It also fetches three more views (a date
 * button, a date container and a date text) by their tech.branozo.atto.R ids. bind checks only the
 * button and the label. The other three are fetched in the constructor with findViewById on the
 * root, and a missing one leaves its field null instead of raising bind's error. inflate builds
 * LayoutRes.iconButtonRow and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class IconButtonRowBinding {
    private final LinearLayout rootView;
    public final TextIconButtonView actionButton;
    /**
     * Resolved from ResourceIds.subtitleView, the same id ActionButtonBinding2 uses for its
     * subtitle.
     */
    public final TextView labelView;

    // Views read by the callers under these names.
    public final tech.branozo.atto.ui.components.TextIconButtonView addDateButton;

    public final android.widget.LinearLayout dateContainer;

    public final android.widget.TextView dateText;

  /**
   * The three extra fields are read from rootView before any other field is assigned; findViewById
   * checks rootView itself and all of its descendants.
   */
  private IconButtonRowBinding(LinearLayout rootView, TextIconButtonView actionButton, TextView labelView) {
        this.addDateButton = rootView.findViewById(tech.branozo.atto.R.id.addDateButton);
        this.dateContainer = rootView.findViewById(tech.branozo.atto.R.id.dateContainer);
        this.dateText = rootView.findViewById(tech.branozo.atto.R.id.dateText);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelView = labelView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconButtonRowBinding bind(View rootView) {
        int resolvedId;
        resolvedId = ResourceIds.rowActionButton;
        // The button is looked up under rowActionButton, so the row layout must carry that id, not
        // the plain actionButton id.
        TextIconButtonView resolvedActionButton = (TextIconButtonView) ViewBindings.findChildViewById(rootView, resolvedId);
        if (resolvedActionButton != null) {
            resolvedId = ResourceIds.subtitleView;
            TextView resolvedLabelView = (TextView) ViewBindings.findChildViewById(rootView, resolvedId);
            if (resolvedLabelView != null) {
                return new IconButtonRowBinding(
                        (LinearLayout) rootView,
                        resolvedActionButton,
                        resolvedLabelView
                );
            }
        }

        // resolvedId names the first of the two required views that was absent.
        String resolvedMissingId = rootView.getResources().getResourceName(resolvedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resolvedMissingId));
    }

    public static IconButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is honoured by addView after inflation and requires a non-null parent when
     * true.
     */
    public static IconButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.iconButtonRow, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

}
