/*
 * Inflates or binds the time clock edit layout, whose root is a ConstraintLayout, and holds eleven
 * required descendants. These are two TextIconButtonView buttons, two FrameLayout containers, a
 * Guideline, two EditText inputs and four TextViews. Both inflate overloads end in bind, which
 * looks each one up in a fixed order and builds the binding only once all are present. The first
 * missing id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

public final class TimeClockEditBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelStart;

    @NonNull
    public final EditText endInput;

    @NonNull
    public final FrameLayout endContainer;

    @NonNull
    public final FrameLayout startContainer;

    @NonNull
    public final TextIconButtonView endButton;

    @NonNull
    public final TextView labelEnd;

    /**
     * A Guideline is looked up like any other view, so the layout must give it this id or bind
     * fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextIconButtonView startButton;

    @NonNull
    public final EditText startInput;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    /**
     * The parameters come in same-typed pairs: two TextIconButtonViews, two FrameLayouts and two
     * EditTexts, plus four TextViews. bind must keep start and end arguments in this exact order,
     * since a swap compiles and binds the wrong side.
     */
    private TimeClockEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextIconButtonView startButton,
            @NonNull FrameLayout startContainer, @NonNull TextIconButtonView endButton,
            @NonNull FrameLayout endContainer, @NonNull Guideline guideline, @NonNull TextView labelStart,
            @NonNull EditText startInput, @NonNull TextView labelEnd, @NonNull TextView hintText,
            @NonNull EditText endInput, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.startContainer = startContainer;
        this.endButton = endButton;
        this.endContainer = endContainer;
        this.guideline = guideline;
        this.labelStart = labelStart;
        this.startInput = startInput;
        this.labelEnd = labelEnd;
        this.hintText = hintText;
        this.endInput = endInput;
        this.errorText = errorText;
    }

    /**
     * The only accessor for the root; no public field exposes it.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimeClockEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeClockEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. The manual addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.time_clock_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeClockEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in an exception naming its id.
        int id;
        // A failed lookup breaks out with id still naming the missing view. Only a complete set of
        // eleven reaches the return at the block's end.
        missingId: {
            id = ViewIds.startButton;
            // The generic lookup result is cast to TextIconButtonView on assignment. A child of
            // another class under this id throws ClassCastException rather than the missing-view
            // message.
            TextIconButtonView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = ViewIds.startContainer;
            FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
            if (startContainer == null) {
                break missingId;
            }

            id = ViewIds.endButton;
            TextIconButtonView endButton = ViewBindings.findChildViewById(rootView, id);
            if (endButton == null) {
                break missingId;
            }

            id = ViewIds.endContainer;
            FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = ViewIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // From here the ids use underscore names such as label_start and start_input, as they
            // stand in ViewIds.
            id = ViewIds.label_start;
            TextView labelStart = ViewBindings.findChildViewById(rootView, id);
            if (labelStart == null) {
                break missingId;
            }

            id = ViewIds.start_input;
            EditText startInput = ViewBindings.findChildViewById(rootView, id);
            if (startInput == null) {
                break missingId;
            }

            id = ViewIds.label_end;
            TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
            if (labelEnd == null) {
                break missingId;
            }

            id = ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.end_input;
            EditText endInput = ViewBindings.findChildViewById(rootView, id);
            if (endInput == null) {
                break missingId;
            }

            id = ViewIds.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            return new TimeClockEditBinding((ConstraintLayout) rootView, startButton, startContainer, endButton,
                    endContainer, guideline, labelStart, startInput, labelEnd, hintText, endInput, errorText);
        }
        // Example: if both inputs are found but errorText is not, id holds ViewIds.errorText at
        // this point, so the exception names that resource. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
