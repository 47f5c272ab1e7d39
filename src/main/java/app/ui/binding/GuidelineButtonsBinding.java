/*
 * Binds a ConstraintLayout root holding two buttons, a Guideline and two text views into one
 * object with final public fields. inflate creates the layout and then hands it to bind, while
 * bind alone serves a tree that already exists. Lookups run in a fixed order, and the first child
 * that is missing ends binding with an exception naming that child's id. The message text is found
 * under ResourceIds.messageText, an id that ToolbarHeaderBinding also uses for its status text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class GuidelineButtonsBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final Guideline guideline;

    public final TextView titleText;

    public final TextView messageText;

    private GuidelineButtonsBinding(ConstraintLayout rootView0,
            AppCompatButton primaryButton0, AppCompatButton secondaryButton0,
            Guideline guideline0, TextView titleText0, TextView messageText0) {
        rootView = rootView0;
        primaryButton = primaryButton0;
        secondaryButton = secondaryButton0;
        guideline = guideline0;
        titleText = titleText0;
        messageText = messageText0;
    }

    /**
     * Returns the same root that bind received, so views reached through the fields are all inside
     * it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, which leaves the inflated root without parent
     * layout params.
     */
    public static GuidelineButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuidelineButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view here, so it returns the inflated root itself. With
        // attachToParent true a null parent makes addView throw a NullPointerException.
        final View root = inflater.inflate(LayoutRes.guidelineButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuidelineButtonsBinding bind(View rootView0) {
        // Each lookup first stores its id here, so the code after the labeled block can name the
        // view that was missing. A layout lacking both buttons reports only
        // guidelinePrimaryButton, because it is checked first.
        int id;
        missingId: {
            id = ResourceIds.guidelinePrimaryButton;
            final AppCompatButton primaryButton0 = ViewBindings.<AppCompatButton>findChildViewById(rootView0, id);
            if (primaryButton0 == null) {
                break missingId;
            }

            id = ResourceIds.guidelineSecondaryButton;
            final AppCompatButton secondaryButton0 = ViewBindings.<AppCompatButton>findChildViewById(rootView0, id);
            if (secondaryButton0 == null) {
                break missingId;
            }

            // The Guideline is a required child like the others: if it is missing, binding fails
            // even though it draws nothing.
            id = ResourceIds.guideline;
            final Guideline guideline0 = ViewBindings.<Guideline>findChildViewById(rootView0, id);
            if (guideline0 == null) {
                break missingId;
            }

            id = ResourceIds.guidelineTitleText;
            final TextView titleText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (titleText0 == null) {
                break missingId;
            }

            // This id is not specific to this layout; ToolbarHeaderBinding looks up the same
            // ResourceIds.messageText for its status text.
            id = ResourceIds.messageText;
            final TextView messageText0 = ViewBindings.<TextView>findChildViewById(rootView0, id);
            if (messageText0 == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view exception.
            return new GuidelineButtonsBinding((ConstraintLayout) rootView0, primaryButton0, secondaryButton0, guideline0, titleText0, messageText0);
        }
        // Runs only after a break. getResourceName throws Resources.NotFoundException if the id is
        // not known to these resources, and that exception replaces the missing-view message.
        final String resourceName = rootView0.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
