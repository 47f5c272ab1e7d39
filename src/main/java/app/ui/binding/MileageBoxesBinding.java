/*
 * Holds typed references to the mileage boxes layout: a container, six MileageBoxItemView cells, a
 * guideline, a label and one button. bind resolves each id under the root in a fixed order. It
 * either returns a binding with every reference set or throws an exception naming the first id
 * whose lookup returned null. The inflate overloads build the tree from the layout resource and
 * feed its root to bind. Unlike the root, the container is found by its own id, so it is a
 * separate view nested below the root.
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

import tech.branozo.atto.ui.reports.presentation.oldimpl.mileagebox.MileageBoxItemView;

/**
 * View binding that looks up the mileage boxes layout's child views by id.
 */
public final class MileageBoxesBinding {
    /**
     * Cast from the view given to bind, so the top view of the layout must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final MileageBoxItemView mileageBoxOne;

    public final MileageBoxItemView mileageBoxTwo;

    public final Guideline guideline;

    public final TextView label;

    public final MileageBoxItemView mileageBoxThree;

    public final MileageBoxItemView mileageBoxFour;

    public final MileageBoxItemView mileageBoxFive;

    public final MileageBoxItemView mileageBoxSix;

    /**
     * The same object as trackingDisabledButton; both come from the single mileage_boxes_button
     * lookup.
     */
    public final AppCompatButton button;
    /** Names other callers read for views above. */
    public final AppCompatButton trackingDisabledButton;

    /**
     * trackingDisabledButton has no parameter of its own. It is filled from button, so the
     * argument list has one entry fewer than the public view fields.
     */
    private MileageBoxesBinding(
            ConstraintLayout rootView,
            ConstraintLayout container,
            MileageBoxItemView mileageBoxOne,
            MileageBoxItemView mileageBoxTwo,
            Guideline guideline,
            TextView label,
            MileageBoxItemView mileageBoxThree,
            MileageBoxItemView mileageBoxFour,
            MileageBoxItemView mileageBoxFive,
            MileageBoxItemView mileageBoxSix,
            AppCompatButton button
    ) {
        this.rootView = rootView;
        this.container = container;
        this.mileageBoxOne = mileageBoxOne;
        this.mileageBoxTwo = mileageBoxTwo;
        this.guideline = guideline;
        this.label = label;
        this.mileageBoxThree = mileageBoxThree;
        this.mileageBoxFour = mileageBoxFour;
        this.mileageBoxFive = mileageBoxFive;
        this.mileageBoxSix = mileageBoxSix;
        this.button = button;
        // Because of this aliasing, a listener or text set through either field lands on the same
        // view.
        this.trackingDisabledButton = button;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MileageBoxesBinding bind(View rootView) {
        // i names the id of the last lookup attempted, so the exception after the nested ifs
        // reports the first missing view. For example, if boxes one to four resolve but
        // mileage_box_five is absent, i is mileage_box_five when the chain stops.
        int i;
        i = ResourceIds.mileage_boxes_container;
        // Lookups stop at the first null, so once one view is missing the later ids are never
        // checked.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, i);
        if (container != null) {
            i = ResourceIds.mileage_box_one;
            MileageBoxItemView mileageBoxOne = ViewBindings.findChildViewById(rootView, i);
            if (mileageBoxOne != null) {
                i = ResourceIds.mileage_box_two;
                MileageBoxItemView mileageBoxTwo = ViewBindings.findChildViewById(rootView, i);
                if (mileageBoxTwo != null) {
                    i = ResourceIds.mileage_boxes_guideline;
                    Guideline guideline = ViewBindings.findChildViewById(rootView, i);
                    if (guideline != null) {
                        i = ResourceIds.mileage_boxes_label;
                        TextView label = ViewBindings.findChildViewById(rootView, i);
                        if (label != null) {
                            i = ResourceIds.mileage_box_three;
                            MileageBoxItemView mileageBoxThree = ViewBindings.findChildViewById(rootView, i);
                            if (mileageBoxThree != null) {
                                i = ResourceIds.mileage_box_four;
                                MileageBoxItemView mileageBoxFour = ViewBindings.findChildViewById(rootView, i);
                                if (mileageBoxFour != null) {
                                    i = ResourceIds.mileage_box_five;
                                    MileageBoxItemView mileageBoxFive = ViewBindings.findChildViewById(rootView, i);
                                    if (mileageBoxFive != null) {
                                        i = ResourceIds.mileage_box_six;
                                        MileageBoxItemView mileageBoxSix = ViewBindings.findChildViewById(rootView, i);
                                        if (mileageBoxSix != null) {
                                            i = ResourceIds.mileage_boxes_button;
                                            AppCompatButton button = ViewBindings.findChildViewById(rootView, i);
                                            if (button != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed. A missing view is therefore reported
                                                // before a wrong root type could raise
                                                // ClassCastException.
                                                return new MileageBoxesBinding((ConstraintLayout) rootView, container, mileageBoxOne, mileageBoxTwo, guideline, label, mileageBoxThree, mileageBoxFour, mileageBoxFive, mileageBoxSix, button);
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
        // Reached only through a null lookup, with i still holding that lookup's id.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MileageBoxesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MileageBoxesBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // The parent is given only so it can supply layout params; adding the view is left to the
        // flag below.
        View root = inflater.inflate(LayoutRes.mileage_boxes, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null. The
            // one-argument overload avoids this by passing false.
            parent.addView(root);
        }
        return bind(root);
    }

}
