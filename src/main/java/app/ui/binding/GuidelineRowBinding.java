/*
 * Binds a row layout of two texts, an action button, leading and trailing icons, a value text and
 * a guideline, all under a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.guidelineRow and passes it to bind. bind walks the seven child ids in order and
 * returns a complete binding, or throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class GuidelineRowBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton actionButton;
    public final ImageView leadingIcon;
    /**
     * A Guideline only positions other views inside a ConstraintLayout and draws nothing, yet it
     * is looked up like the others and must be present.
     */
    public final Guideline guideline;
    public final ImageView trailingIcon;
    public final TextView valueText;

    private GuidelineRowBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            ImageButton actionButton, ImageView leadingIcon, Guideline guideline, ImageView trailingIcon,
            TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.leadingIcon = leadingIcon;
        this.guideline = guideline;
        this.trailingIcon = trailingIcon;
        this.valueText = valueText;
    }

    /**
     * Lookups run title, subtitle, action button, leading icon, guideline, trailing icon, then
     * value text. The first null stops the chain with id left at that view's id, so a layout
     * missing only valueText reports ResourceIds.valueText. A view found with another class fails
     * with ClassCastException at its cast.
     */
    public static GuidelineRowBinding bind(View nativeTree) {
        int id = ResourceIds.rowTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
        if (titleText != null) {
            id = ResourceIds.rowSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
            if (subtitleText != null) {
                id = ResourceIds.rowActionButton;
                ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(nativeTree, id);
                if (actionButton != null) {
                    id = ResourceIds.leadingIcon;
                    ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(nativeTree, id);
                    if (leadingIcon != null) {
                        id = ResourceIds.guideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(nativeTree, id);
                        if (guideline != null) {
                            id = ResourceIds.trailingIcon;
                            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(nativeTree, id);
                            if (trailingIcon != null) {
                                id = ResourceIds.valueText;
                                TextView valueText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                                if (valueText != null) {
                                    // Reached only when all seven lookups succeeded; the root is
                                    // cast, not searched, so it must be a ConstraintLayout.
                                    return new GuidelineRowBinding((ConstraintLayout) nativeTree, titleText, subtitleText, actionButton, leadingIcon, guideline, trailingIcon, valueText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the id from the step that failed, which is the first missing view in lookup order.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static GuidelineRowBinding inflate(LayoutInflater inflater) {
        // Inflates detached and without a parent.
        return inflate(inflater, null, false);
    }

    public static GuidelineRowBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false keeps the inflater from attaching. The optional addView below does the
        // attaching and requires a non-null viewGroup when attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.guidelineRow, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        // Returns the same view that bind received.
        return rootLayout;
    }
}
