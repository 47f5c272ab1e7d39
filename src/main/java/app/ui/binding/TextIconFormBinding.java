/*
 * Binds a form whose ConstraintLayout root holds a Barrier, a Guideline, five labels and two
 * TextIconButtonView buttons. bind resolves nine ids in order, barrier first and fifth label last,
 * and throws a NullPointerException with the resource name of the first id not found. Besides its
 * public fields the class offers five getters that return some of those same views under
 * date-related names: the first and second labels, both buttons and the fourth label. The third
 * and fifth labels, the barrier and the guideline have no such getter. inflate creates the tree
 * and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.components.TextIconButtonView;

@SuppressWarnings("unused")
public final class TextIconFormBinding {
    /**
     * The Barrier and Guideline are ConstraintLayout helpers, yet bind requires both ids to be
     * present just like any other view.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    private final ConstraintLayout rootView;

    private TextIconFormBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Barrier barrier,
                                @NonNull TextView firstLabel,
                                @NonNull TextIconButtonView actionButton,
                                @NonNull TextView secondLabel,
                                @NonNull TextView thirdLabel,
                                @NonNull Guideline guideline,
                                @NonNull TextIconButtonView secondActionButton,
                                @NonNull TextView fourthLabel,
                                @NonNull TextView fifthLabel) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstLabel = firstLabel;
        this.actionButton = actionButton;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.guideline = guideline;
        this.secondActionButton = secondActionButton;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns firstLabel under a start-date name; callers using either name reach the same
     * TextView.
     */
    public TextView getStartDateData() {
        return firstLabel;
    }

    /**
     * Returns actionButton, the button looked up right after firstLabel.
     */
    public TextIconButtonView getStartDateButton() {
        return actionButton;
    }

    /**
     * Returns secondLabel, which is paired by name with getEndDateButton.
     */
    public TextView getEndDateData() {
        return secondLabel;
    }

    /**
     * Returns secondActionButton, not actionButton; the end-date getters span secondLabel and this
     * button even though thirdLabel and the guideline sit between them in lookup order.
     */
    public TextIconButtonView getEndDateButton() {
        return secondActionButton;
    }

    /**
     * Returns fourthLabel; fifthLabel has no getter and is reachable only through its field.
     */
    public TextView getDateErrorTextView() {
        return fourthLabel;
    }

    @NonNull
    public final TextIconButtonView actionButton;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextIconButtonView secondActionButton;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;

    public static TextIconFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextIconFormBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing the parent lets the inflater apply the parent's layout params, while attachment
        // is left to the check that follows.
        final View root = inflater.inflate(LayoutRes.textIconForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextIconFormBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            // The barrier is tried first, so a form missing it reports the barrier's id before any
            // label is checked.
            id = ResourceIds.textIconFormBarrier;
            final Barrier barrier = ViewBindings.findChildViewById(root, id);
            if (barrier != null) {
                id = ResourceIds.textIconFormFirstLabel;
                final TextView firstLabel = ViewBindings.findChildViewById(root, id);
                if (firstLabel != null) {
                    id = ResourceIds.textIconFormActionButton;
                    final TextIconButtonView actionButton = ViewBindings.findChildViewById(root, id);
                    if (actionButton != null) {
                        id = ResourceIds.textIconFormSecondLabel;
                        final TextView secondLabel = ViewBindings.findChildViewById(root, id);
                        if (secondLabel != null) {
                            id = ResourceIds.textIconFormThirdLabel;
                            final TextView thirdLabel = ViewBindings.findChildViewById(root, id);
                            if (thirdLabel != null) {
                                id = ResourceIds.textIconFormGuideline;
                                final Guideline guideline = ViewBindings.findChildViewById(root, id);
                                if (guideline != null) {
                                    id = ResourceIds.textIconFormSecondActionButton;
                                    final TextIconButtonView secondActionButton = ViewBindings.findChildViewById(root, id);
                                    if (secondActionButton != null) {
                                        id = ResourceIds.textIconFormFourthLabel;
                                        final TextView fourthLabel = ViewBindings.findChildViewById(root, id);
                                        if (fourthLabel != null) {
                                            id = ResourceIds.textIconFormFifthLabel;
                                            final TextView fifthLabel = ViewBindings.findChildViewById(root, id);
                                            if (fifthLabel != null) {
                                                // All nine lookups succeeded; the constructor only
                                                // stores the views, and the cast requires a
                                                // ConstraintLayout root.
                                                return new TextIconFormBinding((ConstraintLayout) root,
                                                        barrier,
                                                        firstLabel,
                                                        actionButton,
                                                        secondLabel,
                                                        thirdLabel,
                                                        guideline,
                                                        secondActionButton,
                                                        fourthLabel,
                                                        fifthLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // If the guideline is absent, the first five lookups pass, id is left at the guideline's
        // value and the message names it.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
