/*
 * Wraps the views of an expandable row layout in typed fields, so callers reach them without their
 * own id lookups. Instances come only from bind, which checks six required children in a fixed
 * order, or from inflate, which inflates the layout and then calls bind. The child with the header
 * id is wrapped in its own TimePickerBinding instead of being kept as a plain view. Two public
 * fields are second names for others: breakTimeArrow holds the same ImageView as arrowImage, and
 * breakTimeNumberPickerView the same binding as headerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ExpandableItemBinding2 {
    @NonNull
    public final ImageView arrowImage;
    /**
     * Not looked up on its own: the constructor stores arrowImage here too, so both names reach
     * one ImageView.
     */
    public final ImageView breakTimeArrow;
    /**
     * Assigned the headerBinding argument, so it is the same TimePickerBinding object and not a
     * second bind of the header view.
     */
    public final TimePickerBinding breakTimeNumberPickerView;

    @NonNull
    public final TimePickerBinding headerBinding;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only through bind, where each looked-up child has already been
     * found.
     */
    private ExpandableItemBinding2(@NonNull LinearLayout rootLayout, @NonNull ImageView arrowImage,
            @NonNull ExpandableLayout expandableLayout, @NonNull TextView titleText,
            @NonNull TimePickerBinding headerBinding, @NonNull LinearLayout bodyLayout,
            @NonNull TextView bodyText) {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.breakTimeArrow = arrowImage;
        this.expandableLayout = expandableLayout;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.breakTimeNumberPickerView = headerBinding;
        this.bodyLayout = bodyLayout;
        this.bodyText = bodyText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ExpandableItemBinding2 bind(@NonNull View view) {
        // id is overwritten before each lookup, so on failure it still holds the id of the child
        // that was missing. For example, if the arrow and expandable layout are found but the
        // title text is not, id equals ResourceIds.expandableTitleText when the exception is
        // built.
        int id = ResourceIds.arrowImage;
        ImageView arrowImage = ViewBindings.findChildViewById(view, id);
        if (arrowImage != null) {
            id = ResourceIds.expandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(view, id);
            if (expandableLayout != null) {
                id = ResourceIds.expandableTitleText;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.expandableHeaderView;
                    View headerView = ViewBindings.findChildViewById(view, id);
                    if (headerView != null) {
                        // The header child is bound as a nested binding right away; any exception
                        // from that bind leaves this method before bodyLayout is searched for.
                        TimePickerBinding headerBinding = TimePickerBinding.bind(headerView);
                        id = ResourceIds.bodyLayout;
                        LinearLayout bodyLayout = ViewBindings.findChildViewById(view, id);
                        if (bodyLayout != null) {
                            id = ResourceIds.bodyText;
                            TextView bodyText = ViewBindings.findChildViewById(view, id);
                            if (bodyText != null) {
                                // The root is cast only after every child is found, so a root that
                                // is not a LinearLayout fails here with ClassCastException.
                                return new ExpandableItemBinding2((LinearLayout) view, arrowImage, expandableLayout, titleText, headerBinding, bodyLayout, bodyText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ExpandableItemBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableItemBinding2 inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, viewGroup must be non-null, since addView is called on it. Inflation itself
        // never attaches, because the third argument is false.
        View inflated = layoutInflater.inflate(tech.branozo.atto.R.layout.expandable_break_time, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        // bind runs after any add, so if it throws, the inflated root stays in viewGroup.
        return bind(inflated);
    }
}
