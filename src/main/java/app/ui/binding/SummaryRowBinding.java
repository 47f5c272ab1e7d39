/*
 * Binds a row of three texts and an action button under a LinearLayout root, and also exposes two
 * of those views under extra getter names. inflate builds LayoutIds.summaryRow and passes it to
 * bind. bind looks the four ids up in order and throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SummaryRowBinding {
    private final LinearLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final AppCompatButton actionButton;

    private SummaryRowBinding(LinearLayout rootLayout, TextView firstText, TextView secondText,
            TextView thirdText, AppCompatButton actionButton) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * An alias for secondText: it returns the same object as that field.
     */
    public TextView getDisabledHeaderText() {
        return secondText;
    }

    /**
     * An alias for actionButton, returning the same object as the field.
     */
    public AppCompatButton getEnableButton() {
        return actionButton;
    }

    /**
     * Lookups run firstText, secondText, thirdText, then the button. id is set before each search,
     * so a missing thirdText leaves id at ResourceIds.thirdText for the message. The button must
     * be an AppCompatButton, or the cast throws ClassCastException.
     */
    public static SummaryRowBinding bind(View nativeTree) {
        int id = ResourceIds.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
        if (firstText != null) {
            id = ResourceIds.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
            if (secondText != null) {
                id = ResourceIds.thirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                if (thirdText != null) {
                    id = ResourceIds.summaryActionButton;
                    AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(nativeTree, id);
                    if (actionButton != null) {
                        // Only reached when all four views were found; the root is cast, so it
                        // must be a LinearLayout.
                        return new SummaryRowBinding((LinearLayout) nativeTree, firstText, secondText, thirdText, actionButton);
                    }
                }
            }
        }
        // The resource name comes from the id of the failed lookup.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SummaryRowBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and leaves the row detached.
        return inflate(inflater, null, false);
    }

    public static SummaryRowBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // The parent only supplies layout parameters; attaching through addView needs a non-null
        // viewGroup when attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.summaryRow, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
