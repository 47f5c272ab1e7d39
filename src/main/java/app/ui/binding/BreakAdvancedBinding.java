/*
 * Holds typed references to the views of the advanced break layout, so callers reach them through
 * fields instead of repeated id lookups. Instances come only from bind or the inflate overloads.
 * The inflate overloads inflate the layout and hand its root to bind, which requires all seven
 * named children to exist and the root to be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.BreakEveryView;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.BreakTimeView;
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.presentation.views.BreakTypeView;

public final class BreakAdvancedBinding {
    private final LinearLayout root;
    public final BreakEveryView breakEvery;
    public final EditText breakTextInput;
    /**
     * breakName is not a separate view. The constructor points it at the same EditText as
     * breakTextInput, so text read or set through either name belongs to one field.
     */
    public final EditText breakName;
    public final BreakTimeView breakTime;
    public final BreakTypeView breakType;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;

    private BreakAdvancedBinding(LinearLayout root, BreakEveryView breakEvery, EditText breakTextInput, BreakTimeView breakTime, BreakTypeView breakType, View firstDivider, View secondDivider, View thirdDivider) {
        this.root = root;
        this.breakEvery = breakEvery;
        this.breakTextInput = breakTextInput;
        this.breakName = breakTextInput;
        this.breakTime = breakTime;
        this.breakType = breakType;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only after the one before it succeeded, so the first missing child skips
     * all later lookups. The local i always holds the id currently being searched, which lets the
     * single throw at the end name exactly that id. For example, if breakTime is absent, control
     * falls through with i equal to ResourceIds.breakTime. A child that exists but has the wrong
     * class fails at its cast with a ClassCastException instead.
     */
    public static BreakAdvancedBinding bind(View view) {
        int i = ResourceIds.breakEvery;
        BreakEveryView breakEvery = (BreakEveryView) ViewBindings.findChildViewById(view, i);
        if (breakEvery != null) {
            i = ResourceIds.breakTextInput;
            EditText breakTextInput = (EditText) ViewBindings.findChildViewById(view, i);
            if (breakTextInput != null) {
                i = ResourceIds.breakTime;
                BreakTimeView breakTime = (BreakTimeView) ViewBindings.findChildViewById(view, i);
                if (breakTime != null) {
                    i = ResourceIds.breakType;
                    BreakTypeView breakType = (BreakTypeView) ViewBindings.findChildViewById(view, i);
                    if (breakType != null) {
                        i = ResourceIds.firstDivider;
                        View firstDivider = ViewBindings.findChildViewById(view, i);
                        if (firstDivider != null) {
                            i = ResourceIds.secondDivider;
                            View secondDivider = ViewBindings.findChildViewById(view, i);
                            if (secondDivider != null) {
                                i = ResourceIds.thirdDivider;
                                View thirdDivider = ViewBindings.findChildViewById(view, i);
                                if (thirdDivider != null) {
                                    // Casting view to LinearLayout means bind accepts only a root
                                    // of that type; any other root throws ClassCastException even
                                    // when every child was found.
                                    return new BreakAdvancedBinding((LinearLayout) view, breakEvery, breakTextInput, breakTime, breakType, firstDivider, secondDivider, thirdDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BreakAdvancedBinding inflate(LayoutInflater inflater) {
        // Passing a null container and false means the inflated root gets no parent to build
        // layout params from, so its layout_ attributes are not applied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static BreakAdvancedBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards. This keeps the
        // returned view as the inflated root rather than the container, while the container still
        // supplies layout params. The container must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.breakAdvanced, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
