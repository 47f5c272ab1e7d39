/*
 * Holds typed references to the views of the dialog form layout. inflate builds the layout and
 * hands it to bind, which finds each required child in a fixed order and either returns a filled
 * binding or throws, naming the first missing ID. The constructor stores what bind found and adds
 * two more handles itself: emailEditText, which is the same object as inputField, and errorText,
 * which it looks up on its own. The root RelativeLayout is reachable as rootView, contentLayout,
 * getRoot and getRootView, and all four are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DialogFormBinding {
    /**
     * bind passes the cast root for this and for contentLayout, so the two fields always hold the
     * same RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final EditText inputField;

    public final TextView titleText;

    public final RelativeLayout contentLayout;

    public final ProgressBar progressBar;

    public final TextView messageText;

    public final TextView hintText;

    // Views read by the callers under these names.
    public final EditText emailEditText;

    /**
     * bind does not check this view, so it holds null when the root has no view with that ID, and
     * the binding is still built.
     */
    public final TextView errorText;

    private DialogFormBinding(
            RelativeLayout rootView,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            EditText inputField,
            TextView titleText,
            RelativeLayout contentLayout,
            ProgressBar progressBar,
            TextView messageText,
            TextView hintText
    ) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.hintText = hintText;
        // Both names lead to the same EditText instance, so text set through one is seen through
        // the other.
        this.emailEditText = inputField;
        this.errorText = rootView.findViewById(tech.branozo.atto.R.id.dialogError);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogFormBinding bind(View view) {
        // Each lookup stores its ID here before searching, so when the chain stops, id names the
        // view that failed. Example: if both buttons are found but dialogInput is not, id is
        // dialogInput and the exception message names that resource.
        int id;
        id = ResourceIds.dialogPositiveButton;
        AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (positiveButton != null) {
            id = ResourceIds.dialogNegativeButton;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (negativeButton != null) {
                id = ResourceIds.dialogInput;
                EditText inputField = (EditText) ViewBindings.findChildViewById(view, id);
                if (inputField != null) {
                    id = ResourceIds.dialogTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // The root doubles as the content layout. The cast throws
                        // ClassCastException if the root is not a RelativeLayout, and it runs
                        // before the progress bar lookup.
                        RelativeLayout contentLayout = (RelativeLayout) view;
                        id = ResourceIds.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = ResourceIds.dialogMessage;
                            TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (messageText != null) {
                                id = ResourceIds.dialogHint;
                                TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (hintText != null) {
                                    return new DialogFormBinding(contentLayout, positiveButton, negativeButton, inputField, titleText, contentLayout, progressBar, messageText, hintText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so parent only supplies layout parameters. The view is
        // attached afterwards by addView, which needs parent to be non-null when attachToParent is
        // true.
        View view = inflater.inflate(LayoutRes.dialogForm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
