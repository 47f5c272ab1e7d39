/*
 * Binds a view tree whose root must be a ConstraintLayout to nine child views found by resource
 * id, and keeps them in final fields. The constructor is private, so bind is the only way to get
 * an instance. bind looks up the children in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id's resource. Two sets of accessors hand
 * out the same switch, expandable layout and value label under different names, so both callers
 * work on the very same view objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.ViewIds;

/**
 * Each field holds a view from the tree passed to bind, and none is null once an instance exists,
 * because bind throws before construction if any lookup fails.
 */
public final class ExpandableFormBinding3 {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; it is private and is reached only
     * through getRoot.
     */
    private final ConstraintLayout rootConstraint;

    public final View topDivider;
    public final View bottomDivider;
    public final ExpandableLayout expandableSection;
    public final AppCompatEditText inputField;
    public final SwitchCompat toggleSwitch;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView valueLabel;
    public final TextView hintLabel;

    /**
     * Only stores its arguments; bind calls it after all nine lookups have succeeded.
     */
    private ExpandableFormBinding3(final ConstraintLayout rootConstraint, final View topDivider, final View bottomDivider, final ExpandableLayout expandableSection, final AppCompatEditText inputField, final SwitchCompat toggleSwitch, final TextView titleLabel, final TextView subtitleLabel, final TextView valueLabel, final TextView hintLabel) {
        this.rootConstraint = rootConstraint;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.expandableSection = expandableSection;
        this.inputField = inputField;
        this.toggleSwitch = toggleSwitch;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.hintLabel = hintLabel;
    }

    // The member overtime screen reads these views under its own names.
    public SwitchCompat getToggle() { return toggleSwitch; }
    public ExpandableLayout getExpandableContent() { return expandableSection; }
    public AppCompatEditText getPayRateEditText() { return inputField; }
    /**
     * Returns valueLabel, the same object that getTxtCountry returns, so text set through one
     * accessor is seen through the other.
     */
    public TextView getCountryText() { return valueLabel; }
    // The company overtime screen reads these under its own names.
    public SwitchCompat getPublicHolidaysSwitch() { return toggleSwitch; }
    /**
     * Returns the same ExpandableLayout as getExpandableContent, so expanding or collapsing
     * through either name changes the one shared section.
     */
    public ExpandableLayout getExpandableLayout() { return expandableSection; }
    public TextView getTxtCountry() { return valueLabel; }

    /**
     * Returns the exact view that was passed to bind, not a child of it.
     */
    public ConstraintLayout getRoot() {
        return rootConstraint;
    }

    /**
     * Each step sets identifier before its lookup, so when a check fails, identifier still holds
     * the id that was not found. For example, if both dividers are found but the expandable
     * section is not, the loop of checks ends with identifier equal to ViewIds.expandableSection,
     * and that resource name goes into the exception.
     */
    @NonNull
    public static ExpandableFormBinding3 bind(@NonNull final View view) {
        int identifier = ViewIds.formTopDivider;
        final View topDivider = ViewBindings.findChildViewById(view, identifier);
        if (topDivider != null) {
            identifier = ViewIds.formBottomDivider;
            final View bottomDivider = ViewBindings.findChildViewById(view, identifier);
            if (bottomDivider != null) {
                identifier = ViewIds.expandableSection;
                // The cast throws ClassCastException, not the NullPointerException below, if a
                // view with this id exists but is not an ExpandableLayout; the same holds for the
                // other casts.
                final ExpandableLayout expandableSection = (ExpandableLayout) ViewBindings.findChildViewById(view, identifier);
                if (expandableSection != null) {
                    identifier = ViewIds.inputField;
                    final AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(view, identifier);
                    if (inputField != null) {
                        identifier = ViewIds.toggleSwitch;
                        final SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, identifier);
                        if (toggleSwitch != null) {
                            identifier = ViewIds.titleLabel;
                            final TextView titleLabel = (TextView) ViewBindings.findChildViewById(view, identifier);
                            if (titleLabel != null) {
                                identifier = ViewIds.subtitleLabel;
                                final TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(view, identifier);
                                if (subtitleLabel != null) {
                                    identifier = ViewIds.valueLabel;
                                    final TextView valueLabel = (TextView) ViewBindings.findChildViewById(view, identifier);
                                    if (valueLabel != null) {
                                        identifier = ViewIds.hintLabel;
                                        final TextView hintLabel = (TextView) ViewBindings.findChildViewById(view, identifier);
                                        if (hintLabel != null) {
                                            // The root is cast only after all nine children are
                                            // found, so a root that is not a ConstraintLayout
                                            // fails here with ClassCastException.
                                            return new ExpandableFormBinding3((ConstraintLayout) view, topDivider, bottomDivider, expandableSection, inputField, toggleSwitch, titleLabel, subtitleLabel, valueLabel, hintLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name so the message is
        // readable; it throws Resources.NotFoundException if the id is not a known resource.
        final String missingId = view.getResources().getResourceName(identifier);
        // A missing child is reported as a NullPointerException whose message ends with the
        // resource name of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
