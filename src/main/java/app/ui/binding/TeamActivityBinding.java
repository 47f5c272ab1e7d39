/*
 * Binds the team activity layout, a ConstraintLayout holding four DashboardTeamActivityItemView
 * items, three Guideline objects and three divider views. bind finds ten children in a fixed
 * order: first two items, then guidelines and dividers in turn, then the last two items. It stops
 * at the first missing one by throwing a NullPointerException with its resource name. Only when
 * all ten exist is the root cast and the binding built. inflate creates the layout and passes it
 * to bind, and getRoot is the only way to reach the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityItemView;

public final class TeamActivityBinding {
    private final ConstraintLayout rootView;

    /**
     * The four items are typed as DashboardTeamActivityItemView. The cast in bind throws
     * ClassCastException if a view of another type carries one of their IDs.
     */
    public final DashboardTeamActivityItemView firstItemView;

    public final DashboardTeamActivityItemView secondItemView;

    /**
     * Guidelines are views, so bind finds them by ID like the others and requires each one to
     * exist before it continues.
     */
    public final Guideline firstGuideline;

    /**
     * The dividers are held as plain View and are not cast, so any view type under their IDs is
     * accepted.
     */
    public final View firstDivider;

    public final Guideline secondGuideline;

    public final View secondDivider;

    public final Guideline thirdGuideline;

    public final View thirdDivider;

    public final DashboardTeamActivityItemView thirdItemView;

    public final DashboardTeamActivityItemView fourthItemView;

    private TeamActivityBinding(
            ConstraintLayout rootView,
            DashboardTeamActivityItemView firstItemView,
            DashboardTeamActivityItemView secondItemView,
            Guideline firstGuideline,
            View firstDivider,
            Guideline secondGuideline,
            View secondDivider,
            Guideline thirdGuideline,
            View thirdDivider,
            DashboardTeamActivityItemView thirdItemView,
            DashboardTeamActivityItemView fourthItemView
    ) {
        this.rootView = rootView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.firstGuideline = firstGuideline;
        this.firstDivider = firstDivider;
        this.secondGuideline = secondGuideline;
        this.secondDivider = secondDivider;
        this.thirdGuideline = thirdGuideline;
        this.thirdDivider = thirdDivider;
        this.thirdItemView = thirdItemView;
        this.fourthItemView = fourthItemView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TeamActivityBinding bind(View view) {
        // Holds the ID being searched, so the failure message names the first missing child.
        // Example: if everything up to teamThirdGuideline is found but teamThirdDivider is not, id
        // is teamThirdDivider at the throw, and teamThirdItem and teamFourthItem are never
        // searched.
        int id;
        id = ResourceIds.teamFirstItem;
        DashboardTeamActivityItemView firstItemView = (DashboardTeamActivityItemView) ViewBindings.findChildViewById(view, id);
        if (firstItemView != null) {
            id = ResourceIds.teamSecondItem;
            DashboardTeamActivityItemView secondItemView = (DashboardTeamActivityItemView) ViewBindings.findChildViewById(view, id);
            if (secondItemView != null) {
                id = ResourceIds.teamFirstGuideline;
                Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (firstGuideline != null) {
                    id = ResourceIds.teamFirstDivider;
                    View firstDivider = ViewBindings.findChildViewById(view, id);
                    if (firstDivider != null) {
                        id = ResourceIds.teamSecondGuideline;
                        Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (secondGuideline != null) {
                            id = ResourceIds.teamSecondDivider;
                            View secondDivider = ViewBindings.findChildViewById(view, id);
                            if (secondDivider != null) {
                                id = ResourceIds.teamThirdGuideline;
                                Guideline thirdGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (thirdGuideline != null) {
                                    id = ResourceIds.teamThirdDivider;
                                    View thirdDivider = ViewBindings.findChildViewById(view, id);
                                    if (thirdDivider != null) {
                                        id = ResourceIds.teamThirdItem;
                                        DashboardTeamActivityItemView thirdItemView = (DashboardTeamActivityItemView) ViewBindings.findChildViewById(view, id);
                                        if (thirdItemView != null) {
                                            id = ResourceIds.teamFourthItem;
                                            DashboardTeamActivityItemView fourthItemView = (DashboardTeamActivityItemView) ViewBindings.findChildViewById(view, id);
                                            if (fourthItemView != null) {
                                                // The root cast happens here, after all ten lookups,
                                                // so a root that is not a ConstraintLayout fails
                                                // with ClassCastException rather than the
                                                // missing-view message.
                                                return new TeamActivityBinding(
                                                        (ConstraintLayout) view,
                                                        firstItemView,
                                                        secondItemView,
                                                        firstGuideline,
                                                        firstDivider,
                                                        secondGuideline,
                                                        secondDivider,
                                                        thirdGuideline,
                                                        thirdDivider,
                                                        thirdItemView,
                                                        fourthItemView
                                                );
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
        // Reached when a lookup returns null. The message appends the full resource name that
        // getResourceName gives for the ID left in id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TeamActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root has no parent to take layout parameters from until it is added
        // to one.
        return inflate(inflater, null, false);
    }

    public static TeamActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. addView does that when attachToParent is true, and
        // parent must then be non-null.
        View view = inflater.inflate(LayoutRes.teamActivity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
