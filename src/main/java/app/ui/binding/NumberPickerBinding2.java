/*
 * Binds a ConstraintLayout layout that holds three NumberPicker widgets, two buttons, an image
 * view, several rows, spacer and divider views, and five labels. bind checks all seventeen ids in
 * a fixed order and throws a NullPointerException naming the first one that is missing. Two
 * inflate overloads build the view from LayoutIds.numberPicker2. One takes no parent and never
 * attaches the view. The other attaches it by hand when asked, and both then pass it to bind.
 * Every field is a final reference to a view in the bound tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The private constructor means instances come only from bind or inflate, after every lookup has
 * succeeded.
 */
public final class NumberPickerBinding2 {
    private final ConstraintLayout rootConstraint;

    public final NumberPicker pickerOne;
    public final AppCompatButton decrementButton;
    public final AppCompatButton incrementButton;
    /**
     * Found under ViewIds.headerRow, the same id constant ExpandableSectionBinding2 uses for its
     * header; each lookup searches only inside the view given to that bind, so the two bindings
     * read different trees.
     */
    public final RelativeLayout controlRow;
    public final LinearLayout primaryRow;
    public final View spacerView;
    public final NumberPicker pickerTwo;
    public final AppCompatImageView iconButton;
    public final LinearLayout secondaryRow;
    public final NumberPicker pickerThree;
    public final LinearLayout tertiaryRow;
    public final View dividerView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Takes its arguments in the same order bind finds them, so the long argument list in bind
     * must match this parameter order position by position.
     */
    private NumberPickerBinding2(final ConstraintLayout rootConstraint, final NumberPicker pickerOne, final AppCompatButton decrementButton, final AppCompatButton incrementButton, final RelativeLayout controlRow, final LinearLayout primaryRow, final View spacerView, final NumberPicker pickerTwo, final AppCompatImageView iconButton, final LinearLayout secondaryRow, final NumberPicker pickerThree, final LinearLayout tertiaryRow, final View dividerView, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour, final TextView labelFive) {
        this.rootConstraint = rootConstraint;
        this.pickerOne = pickerOne;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.controlRow = controlRow;
        this.primaryRow = primaryRow;
        this.spacerView = spacerView;
        this.pickerTwo = pickerTwo;
        this.iconButton = iconButton;
        this.secondaryRow = secondaryRow;
        this.pickerThree = pickerThree;
        this.tertiaryRow = tertiaryRow;
        this.dividerView = dividerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @NonNull
    public static NumberPickerBinding2 bind(@NonNull final View view) {
        // The order of the checks sets which id is reported. If several views are missing, only
        // the earliest in the sequence (pickerOne, the two buttons, the rows, the pickers, then
        // the five labels) appears in the message.
        int identifier = ViewIds.pickerOne;
        final NumberPicker pickerOne = (NumberPicker) ViewBindings.findChildViewById(view, identifier);
        if (pickerOne != null) {
            identifier = ViewIds.decrementButton;
            final AppCompatButton decrementButton = (AppCompatButton) ViewBindings.findChildViewById(view, identifier);
            if (decrementButton != null) {
                identifier = ViewIds.incrementButton;
                final AppCompatButton incrementButton = (AppCompatButton) ViewBindings.findChildViewById(view, identifier);
                if (incrementButton != null) {
                    identifier = ViewIds.headerRow;
                    // Cast to RelativeLayout; a view under this id that is of another type throws
                    // ClassCastException, not the NullPointerException at the end.
                    final RelativeLayout controlRow = (RelativeLayout) ViewBindings.findChildViewById(view, identifier);
                    if (controlRow != null) {
                        identifier = ViewIds.primaryRow;
                        final LinearLayout primaryRow = (LinearLayout) ViewBindings.findChildViewById(view, identifier);
                        if (primaryRow != null) {
                            identifier = ViewIds.spacerView;
                            final View spacerView = ViewBindings.findChildViewById(view, identifier);
                            if (spacerView != null) {
                                identifier = ViewIds.pickerTwo;
                                final NumberPicker pickerTwo = (NumberPicker) ViewBindings.findChildViewById(view, identifier);
                                if (pickerTwo != null) {
                                    identifier = ViewIds.iconButton;
                                    // The icon is found between the second picker and the second
                                    // row; moving a check changes which id is reported when
                                    // several are missing.
                                    final AppCompatImageView iconButton = (AppCompatImageView) ViewBindings.findChildViewById(view, identifier);
                                    if (iconButton != null) {
                                        identifier = ViewIds.secondaryRow;
                                        final LinearLayout secondaryRow = (LinearLayout) ViewBindings.findChildViewById(view, identifier);
                                        if (secondaryRow != null) {
                                            identifier = ViewIds.pickerThree;
                                            final NumberPicker pickerThree = (NumberPicker) ViewBindings.findChildViewById(view, identifier);
                                            if (pickerThree != null) {
                                                identifier = ViewIds.tertiaryRow;
                                                final LinearLayout tertiaryRow = (LinearLayout) ViewBindings.findChildViewById(view, identifier);
                                                if (tertiaryRow != null) {
                                                    identifier = ViewIds.dividerView;
                                                    final View dividerView = ViewBindings.findChildViewById(view, identifier);
                                                    if (dividerView != null) {
                                                        identifier = ViewIds.labelOne;
                                                        final TextView labelOne = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                        if (labelOne != null) {
                                                            identifier = ViewIds.labelTwo;
                                                            final TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                            if (labelTwo != null) {
                                                                identifier = ViewIds.labelThree;
                                                                final TextView labelThree = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                                if (labelThree != null) {
                                                                    identifier = ViewIds.labelFour;
                                                                    final TextView labelFour = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                                    if (labelFour != null) {
                                                                        identifier = ViewIds.labelFive;
                                                                        final TextView labelFive = (TextView) ViewBindings.findChildViewById(view, identifier);
                                                                        if (labelFive != null) {
                                                                            // The root is cast only after all seventeen children
                                                                            // are found, so a root that is not a
                                                                            // ConstraintLayout fails here.
                                                                            return new NumberPickerBinding2((ConstraintLayout) view, pickerOne, decrementButton, incrementButton, controlRow, primaryRow, spacerView, pickerTwo, iconButton, secondaryRow, pickerThree, tertiaryRow, dividerView, labelOne, labelTwo, labelThree, labelFour, labelFive);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // identifier holds the id of the first failed lookup; for example, if everything through
        // tertiaryRow is found but dividerView is not, the message names ViewIds.dividerView.
        final String missingId = view.getResources().getResourceName(identifier);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the view is never attached. With no parent,
     * LayoutInflater ignores the layout_ attributes on the inflated root.
     */
    @NonNull
    public static NumberPickerBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return NumberPickerBinding2.inflate(inflater, null, false);
    }

    @NonNull
    public static NumberPickerBinding2 inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent, final boolean attachToRoot) {
        // The inflater is always told not to attach, so it returns the inflated view itself;
        // attaching is done below by addView.
        final View contentView = inflater.inflate(LayoutIds.numberPicker2, parent, false);
        // If attachToRoot is true, parent must be non-null or addView throws a
        // NullPointerException; the one-argument overload avoids this by passing false.
        if (attachToRoot) {
            parent.addView(contentView);
        }
        // bind runs after any attachment, so a missing id throws after the view has already been
        // added to the parent.
        return NumberPickerBinding2.bind(contentView);
    }

    /**
     * Returns the root view that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootConstraint;
    }
}
