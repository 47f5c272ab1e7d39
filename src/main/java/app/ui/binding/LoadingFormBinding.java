/*
 * Binds the loading_form layout, whose root is a ScrollView holding a submit button, a progress
 * bar and four text views. bind finds them in a fixed order, from the button to the footer text,
 * and throws naming the first id not found. The inflate overloads create the tree and pass it to
 * bind, and getRoot hands back the ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LoadingFormBinding {
    /**
     * Typed as ScrollView, so getRoot returns the scrolling container itself rather than a
     * ConstraintLayout as in most bindings here.
     */
    private final ScrollView rootView;
    public final AppCompatButton submitButton;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final TextView detailText;
    public final TextView footerText;

    private LoadingFormBinding(ScrollView rootView, AppCompatButton submitButton, TextView titleText,
                               ProgressBar progressBar, TextView messageText, TextView detailText, TextView footerText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    public static LoadingFormBinding bind(@NonNull View view) {
        // submitButton is the first lookup: if it is absent nothing else is checked and the
        // message names submitButton.
        int id = ResourceIds.submitButton;
        AppCompatButton submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ResourceIds.loadingTitle;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The same progressBar id is used by the trade bindings; lookups search only this
                // view's descendants, so the id in another layout does not interfere.
                id = ResourceIds.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = ResourceIds.loadingMessage;
                    // Text ids carry a loading prefix (loadingTitle, loadingMessage,
                    // loadingDetail, loadingFooter) that the field names drop.
                    TextView messageText = ViewBindings.findChildViewById(view, id);
                    if (messageText != null) {
                        id = ResourceIds.loadingDetail;
                        TextView detailText = ViewBindings.findChildViewById(view, id);
                        if (detailText != null) {
                            id = ResourceIds.loadingFooter;
                            TextView footerText = ViewBindings.findChildViewById(view, id);
                            if (footerText != null) {
                                // The ScrollView cast runs only after all six children are found;
                                // a root of another type then throws ClassCastException.
                                return new LoadingFormBinding((ScrollView) view, submitButton, titleText, progressBar, messageText, detailText, footerText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadingFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attaching happens below, and with attachToParent
        // true the parent must be non-null.
        View view = inflater.inflate(LayoutRes.loading_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
