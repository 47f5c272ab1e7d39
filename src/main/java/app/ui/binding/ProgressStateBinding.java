/*
 * Gives typed access to the progress state layout. A ConstraintLayout root holds an action button,
 * subtitle, content frame, icon, actions row, progress bar and message text. bind looks up the
 * seven children in a fixed order and throws an exception naming the first missing id. inflate and
 * inflateInto build the tree from the layout resource and pass the root to bind. The overload that
 * takes a parent and attach flag is named inflateInto here, not inflate as in the other bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * View binding that looks up the progress state layout's child views by id.
 */
public final class ProgressStateBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton actionButton;

    public final TextView subtitle;

    public final FrameLayout contentFrame;

    public final ImageView icon;

    public final LinearLayout actionsRow;

    public final ProgressBar progressBar;

    public final TextView messageText;

    /**
     * The constructor is private, so instances come only from bind after all seven lookups have
     * succeeded.
     */
    private ProgressStateBinding(
            ConstraintLayout rootView,
            AppCompatButton actionButton,
            TextView subtitle,
            FrameLayout contentFrame,
            ImageView icon,
            LinearLayout actionsRow,
            ProgressBar progressBar,
            TextView messageText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.contentFrame = contentFrame;
        this.icon = icon;
        this.actionsRow = actionsRow;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public static ProgressStateBinding bind(View rootView) {
        // i tracks the id currently being looked up. For example, if action_button, subtitle and
        // content_frame resolve but icon does not, i is icon when the chain stops, and the message
        // names icon.
        int i;
        i = ResourceIds.action_button;
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = ResourceIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, i);
            if (subtitle != null) {
                i = ResourceIds.content_frame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, i);
                if (contentFrame != null) {
                    i = ResourceIds.icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, i);
                    if (icon != null) {
                        i = ResourceIds.actions_row;
                        LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, i);
                        if (actionsRow != null) {
                            i = ResourceIds.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                            if (progressBar != null) {
                                i = ResourceIds.message_text;
                                TextView messageText = ViewBindings.findChildViewById(rootView, i);
                                if (messageText != null) {
                                    // The root is cast only after every child is found, so it must
                                    // be a ConstraintLayout or this throws ClassCastException.
                                    return new ProgressStateBinding((ConstraintLayout) rootView, actionButton, subtitle, contentFrame, icon, actionsRow, progressBar, messageText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProgressStateBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attach false, so the addView branch is skipped and the
        // returned root has no parent.
        return inflateInto(inflater, null, false);
    }

    public static ProgressStateBinding inflateInto(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; attachment is decided by the
        // flag below.
        View root = inflater.inflate(LayoutRes.progress_state, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() { return rootView; }

}
