/*
 * Binds the player_controls layout: a ConstraintLayout root with two guidelines and three image
 * buttons, each paired with a label, for previous, play and next. bind checks the guidelines
 * first, then each button followed by its label, and creates the binding only when all eight are
 * present, throwing otherwise with the first absent id. The inflate overloads inflate the layout
 * and pass the result to bind, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PlayerControlsBinding2 {
    private final ConstraintLayout rootView;
    /**
     * Guidelines are invisible ConstraintLayout anchors, yet bind still requires both, so removing
     * one from the layout makes bind throw.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    /**
     * Each button and its label are separate views with their own ids; bind finds the button
     * first, then its label.
     */
    public final ImageButton previousButton;
    public final TextView previousLabel;
    public final ImageButton playButton;
    public final TextView playLabel;
    public final ImageButton nextButton;
    public final TextView nextLabel;

    /**
     * Private; only bind creates instances, always with all eight children non-null.
     */
    private PlayerControlsBinding2(ConstraintLayout rootView, Guideline startGuideline, Guideline endGuideline,
                                   ImageButton previousButton, TextView previousLabel, ImageButton playButton,
                                   TextView playLabel, ImageButton nextButton, TextView nextLabel) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.previousButton = previousButton;
        this.previousLabel = previousLabel;
        this.playButton = playButton;
        this.playLabel = playLabel;
        this.nextButton = nextButton;
        this.nextLabel = nextLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControlsBinding2 bind(@NonNull View view) {
        // If startGuideline is absent, the failure names it and no button is checked; if, say,
        // playLabel is absent, both guidelines, previousButton, previousLabel and playButton were
        // found and the message names playLabel.
        int id = ResourceIds.controlsStartGuideline;
        Guideline startGuideline = ViewBindings.findChildViewById(view, id);
        if (startGuideline != null) {
            id = ResourceIds.controlsEndGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline != null) {
                id = ResourceIds.previousButton;
                ImageButton previousButton = ViewBindings.findChildViewById(view, id);
                if (previousButton != null) {
                    id = ResourceIds.previousLabel;
                    TextView previousLabel = ViewBindings.findChildViewById(view, id);
                    if (previousLabel != null) {
                        id = ResourceIds.playButton;
                        // Typed ImageButton, so a view under playButton of another class fails
                        // with ClassCastException instead of the missing-view error.
                        ImageButton playButton = ViewBindings.findChildViewById(view, id);
                        if (playButton != null) {
                            id = ResourceIds.playLabel;
                            TextView playLabel = ViewBindings.findChildViewById(view, id);
                            if (playLabel != null) {
                                id = ResourceIds.nextButton;
                                ImageButton nextButton = ViewBindings.findChildViewById(view, id);
                                if (nextButton != null) {
                                    id = ResourceIds.nextLabel;
                                    TextView nextLabel = ViewBindings.findChildViewById(view, id);
                                    if (nextLabel != null) {
                                        // The root cast follows all eight lookups; a root that is
                                        // not a ConstraintLayout throws ClassCastException.
                                        return new PlayerControlsBinding2((ConstraintLayout) view, startGuideline, endGuideline, previousButton, previousLabel, playButton, playLabel, nextButton, nextLabel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` is set before every lookup, so here it names the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PlayerControlsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled separately after inflation; parent must be non-null when
        // attachToParent is true, and the view is already attached if bind then throws.
        View view = inflater.inflate(LayoutRes.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
