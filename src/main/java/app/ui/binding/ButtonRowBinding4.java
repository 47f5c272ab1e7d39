/*
 * Wraps an already-inflated row with a LinearLayout root and finds its button, title and subtitle
 * once, so callers read typed fields instead of calling findViewById. Only bind builds an
 * instance: it returns a binding with every child present, or it throws naming the first child it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding4 {
    private final LinearLayout rootView;
    public final AppCompatButton button;
    public final LinearLayout layout;
    public final TextView titleView;
    public final TextView subtitleView;

    private ButtonRowBinding4(final LinearLayout rootView, final AppCompatButton button, final LinearLayout layout, final TextView titleView, final TextView subtitleView) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are checked in the order button, title, subtitle, and id always holds the id last
     * looked up. If the button and title are found but the subtitle is not, the message names the
     * subtitle's resource. The root is cast to LinearLayout and used as both rootView and layout.
     */
    public static ButtonRowBinding4 bind(final View view) {
        int id = ResourceIds.buttonRowButton;
        final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            final LinearLayout linearLayout = (LinearLayout) view;
            id = ResourceIds.buttonRowTitle;
            final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ResourceIds.buttonRowSubtitle;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new ButtonRowBinding4(linearLayout, appCompatButton, linearLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
