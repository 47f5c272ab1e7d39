/*
 * Gives typed access to the five required children of the card_summary layout and to its
 * ConstraintLayout root. Instances come only from bind, which either finds every child or throws,
 * so callers get a complete binding or an exception, never a partly filled one. Both inflate
 * overloads build the view tree from the layout and then hand it to bind. The getters at the end
 * return the same view objects as the public fields under other names, so a change to one name is
 * seen through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardSummaryBinding {
    /**
     * The view passed to bind, returned by getRoot; every other field is a descendant of it found
     * by id.
     */
    private final ConstraintLayout rootView;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private CardSummaryBinding(ConstraintLayout rootView, ImageView leftImage, ImageView rightImage,
                               TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static CardSummaryBinding bind(@NonNull View view) {
        // `id` is reassigned just before each lookup, so when one returns null the throw below
        // reports exactly that ID; for example, a missing summaryTitle leaves id at summaryTitle
        // and the message names it, while the two icons already found are dropped.
        int id = ResourceIds.summaryStartIcon;
        ImageView leftImage = ViewBindings.findChildViewById(view, id);
        if (leftImage != null) {
            id = ResourceIds.summaryEndIcon;
            ImageView rightImage = ViewBindings.findChildViewById(view, id);
            if (rightImage != null) {
                id = ResourceIds.summaryTitle;
                TextView firstText = ViewBindings.findChildViewById(view, id);
                if (firstText != null) {
                    id = ResourceIds.summarySubtitle;
                    TextView secondText = ViewBindings.findChildViewById(view, id);
                    if (secondText != null) {
                        id = ResourceIds.summaryValue;
                        TextView thirdText = ViewBindings.findChildViewById(view, id);
                        if (thirdText != null) {
                            // The cast is reached only after all five children are found; a root
                            // that is not a ConstraintLayout then fails with ClassCastException
                            // rather than the NullPointerException below.
                            return new CardSummaryBinding((ConstraintLayout) view, leftImage, rightImage, firstText, secondText, thirdText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CardSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; adding happens below only when asked, and then parent must be
        // non-null.
        View view = inflater.inflate(LayoutRes.card_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The same views under the names the timeline rows read. */
    public TextView getTitle() {
        return firstText;
    }

    public TextView getDescription() {
        return secondText;
    }

    public TextView getSubtitle() {
        return thirdText;
    }

    /**
     * Only the end icon has an alias; the start icon is reachable only through leftImage.
     */
    public ImageView getImgManual() {
        return rightImage;
    }
}
