/*
 * Wraps the shift details layout, whose root is a CoordinatorLayout, in typed fields. bind looks
 * up confirmButton and contentLayout, casts the root, then searches for the remaining twenty-six
 * children in a fixed order, throwing on the first one missing; the child with id userView is
 * wrapped in a nested ShimmerBinding3 instead of being kept as a view. inflate inflates
 * LayoutRes.shiftDetails and hands the result to bind. The root appears under two names, the
 * private rootCoordinator behind getRoot and the public coordinatorContainer, and both hold one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import tech.branozo.atto.ui.scheduling.shiftdetails.presentation.views.ShiftDetailsButtonsView;
import tech.branozo.atto.ui.scheduling.shiftdetails.presentation.views.ShiftDetailsLineView;

public final class ShiftDetailsBinding {
    /**
     * Typed as the imported CircularImageView, so the lookup fails with ClassCastException if the
     * view with this id is of another class.
     */
    @NonNull
    public final CircularImageView avatarImage;

    /**
     * One of four ShiftDetailsLineView fields (start, break, end, extra); each is looked up by its
     * own id right before its matching divider.
     */
    @NonNull
    public final ShiftDetailsLineView breakLineView;

    @NonNull
    public final View breakDividerView;

    /**
     * The first child bind looks for; if it is missing, the exception names
     * ResourceIds.confirmButton and nothing else is checked.
     */
    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * The second lookup in bind, and the last one made before the root is cast.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Holds the same object as rootCoordinator, so getRoot() == coordinatorContainer for every
     * instance.
     */
    @NonNull
    public final CoordinatorLayout coordinatorContainer;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ShiftDetailsLineView endLineView;

    @NonNull
    public final View endDividerView;

    @NonNull
    public final TextView endTimeText;

    /**
     * Separate from extraLineView; bind finds extraLineView, then extraDividerView, then this
     * text.
     */
    @NonNull
    public final TextView extraTextView;

    @NonNull
    public final ShiftDetailsLineView extraLineView;

    @NonNull
    public final View extraDividerView;

    /**
     * The last child bind looks for; when only it is missing, every earlier lookup has succeeded
     * and the message names ResourceIds.footerTextView.
     */
    @NonNull
    public final TextView footerTextView;

    /**
     * The only LinearLayout in this binding, looked up right after the root cast.
     */
    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout nameLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View nameDividerView;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView roleText;

    /**
     * Private; callers reach it through getRoot or through the public coordinatorContainer alias.
     */
    @NonNull
    private final CoordinatorLayout rootCoordinator;

    /**
     * Typed as ShiftDetailsButtonsView, so callers use that class's own methods without a cast.
     */
    @NonNull
    public final ShiftDetailsButtonsView buttonsView;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ShiftDetailsLineView startLineView;

    /**
     * Kept as a plain View like the other four dividers, so only View methods are available
     * without a cast.
     */
    @NonNull
    public final View startDividerView;

    @NonNull
    public final TextView startTimeText;

    /**
     * Found by its own id; statusText and statusDetailText are looked up right after it, each also
     * by its own id from the root, not from inside this layout.
     */
    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final TextView statusDetailText;

    @NonNull
    public final TextView statusText;

    /**
     * Built by ShimmerBinding3.bind from the child with id userView; that child itself is not
     * stored.
     */
    @NonNull
    public final ShimmerBinding3 userBinding;

    /**
     * Parameter order follows the lookups in bind, not the field declarations. Many parameters
     * share a type (ten TextView, five plain View, four each of ShiftDetailsLineView and
     * ConstraintLayout, two CoordinatorLayout), so two arguments swapped in the call from bind
     * would still compile.
     */
    private ShiftDetailsBinding(@NonNull CoordinatorLayout rootCoordinator,
            @NonNull AppCompatButton confirmButton, @NonNull ConstraintLayout contentLayout,
            @NonNull CoordinatorLayout coordinatorContainer, @NonNull LinearLayout infoLayout,
            @NonNull TextView startTimeText, @NonNull ShiftDetailsLineView startLineView,
            @NonNull View startDividerView, @NonNull ShiftDetailsLineView breakLineView,
            @NonNull View breakDividerView, @NonNull ShiftDetailsLineView endLineView,
            @NonNull View endDividerView, @NonNull TextView endTimeText,
            @NonNull ShimmerBinding3 userBinding, @NonNull CircularImageView avatarImage,
            @NonNull ConstraintLayout nameLayout, @NonNull TextView nameText,
            @NonNull View nameDividerView, @NonNull TextView roleText,
            @NonNull ConstraintLayout actionLayout, @NonNull ShiftDetailsButtonsView buttonsView,
            @NonNull TextView noteText, @NonNull TextView durationText,
            @NonNull ConstraintLayout statusLayout, @NonNull TextView statusText,
            @NonNull TextView statusDetailText, @NonNull ShiftDetailsLineView extraLineView,
            @NonNull View extraDividerView, @NonNull TextView extraTextView,
            @NonNull TextView footerTextView) {
        // The first and fourth arguments are the same root object, so rootCoordinator and
        // coordinatorContainer are always equal.
        this.rootCoordinator = rootCoordinator;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.coordinatorContainer = coordinatorContainer;
        this.infoLayout = infoLayout;
        this.startTimeText = startTimeText;
        this.startLineView = startLineView;
        this.startDividerView = startDividerView;
        this.breakLineView = breakLineView;
        this.breakDividerView = breakDividerView;
        this.endLineView = endLineView;
        this.endDividerView = endDividerView;
        this.endTimeText = endTimeText;
        this.userBinding = userBinding;
        this.avatarImage = avatarImage;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.nameDividerView = nameDividerView;
        this.roleText = roleText;
        this.actionLayout = actionLayout;
        this.buttonsView = buttonsView;
        this.noteText = noteText;
        this.durationText = durationText;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.statusDetailText = statusDetailText;
        this.extraLineView = extraLineView;
        this.extraDividerView = extraDividerView;
        this.extraTextView = extraTextView;
        this.footerTextView = footerTextView;
    }

    @NonNull
    public static ShiftDetailsBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so the throw at the end names the missing child;
        // with confirmButton found but contentLayout absent, the message names
        // ResourceIds.contentLayout.
        int id = ResourceIds.confirmButton;
        // Each findChildViewById call searches the descendants of the given root and returns null
        // when none has the id, which the nested ifs turn into the throw at the end.
        AppCompatButton confirmButton = ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                // The root view is also exposed as the coordinator container
                CoordinatorLayout coordinatorContainer = (CoordinatorLayout) view;
                id = ResourceIds.infoLayout;
                LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = ResourceIds.startTimeText;
                    TextView startTimeText = ViewBindings.findChildViewById(view, id);
                    if (startTimeText != null) {
                        id = ResourceIds.startLineView;
                        // A typed lookup of the custom line view: a view with this id of another
                        // class fails the assignment with ClassCastException, not with the
                        // missing-view exception.
                        ShiftDetailsLineView startLineView = ViewBindings.findChildViewById(view, id);
                        if (startLineView != null) {
                            id = ResourceIds.startDividerView;
                            View startDividerView = ViewBindings.findChildViewById(view, id);
                            if (startDividerView != null) {
                                id = ResourceIds.breakLineView;
                                ShiftDetailsLineView breakLineView = ViewBindings.findChildViewById(view, id);
                                if (breakLineView != null) {
                                    id = ResourceIds.breakDividerView;
                                    View breakDividerView = ViewBindings.findChildViewById(view, id);
                                    if (breakDividerView != null) {
                                        id = ResourceIds.endLineView;
                                        ShiftDetailsLineView endLineView = ViewBindings.findChildViewById(view, id);
                                        if (endLineView != null) {
                                            id = ResourceIds.endDividerView;
                                            View endDividerView = ViewBindings.findChildViewById(view, id);
                                            if (endDividerView != null) {
                                                id = ResourceIds.endTimeText;
                                                TextView endTimeText = ViewBindings.findChildViewById(view, id);
                                                if (endTimeText != null) {
                                                    id = ResourceIds.userView;
                                                    // Fetched as a plain View only to build the nested
                                                    // binding on the next line.
                                                    View userView = ViewBindings.findChildViewById(view, id);
                                                    if (userView != null) {
                                                        // The nested bind runs immediately, before
                                                        // avatarImage is searched for, so an exception from
                                                        // it escapes even if later children are missing too.
                                                        ShimmerBinding3 userBinding = ShimmerBinding3.bind(userView);
                                                        id = ResourceIds.avatarImage;
                                                        CircularImageView avatarImage = ViewBindings.findChildViewById(view, id);
                                                        if (avatarImage != null) {
                                                            id = ResourceIds.nameLayout;
                                                            ConstraintLayout nameLayout = ViewBindings.findChildViewById(view, id);
                                                            if (nameLayout != null) {
                                                                id = ResourceIds.nameText;
                                                                TextView nameText = ViewBindings.findChildViewById(view, id);
                                                                if (nameText != null) {
                                                                    id = ResourceIds.nameDividerView;
                                                                    View nameDividerView = ViewBindings.findChildViewById(view, id);
                                                                    if (nameDividerView != null) {
                                                                        id = ResourceIds.roleText;
                                                                        TextView roleText = ViewBindings.findChildViewById(view, id);
                                                                        if (roleText != null) {
                                                                            id = ResourceIds.actionLayout;
                                                                            ConstraintLayout actionLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (actionLayout != null) {
                                                                                id = ResourceIds.buttonsView;
                                                                                ShiftDetailsButtonsView buttonsView = ViewBindings.findChildViewById(view, id);
                                                                                if (buttonsView != null) {
                                                                                    id = ResourceIds.noteText;
                                                                                    TextView noteText = ViewBindings.findChildViewById(view, id);
                                                                                    if (noteText != null) {
                                                                                        id = ResourceIds.durationText;
                                                                                        TextView durationText = ViewBindings.findChildViewById(view, id);
                                                                                        if (durationText != null) {
                                                                                            id = ResourceIds.statusLayout;
                                                                                            ConstraintLayout statusLayout = ViewBindings.findChildViewById(view, id);
                                                                                            if (statusLayout != null) {
                                                                                                id = ResourceIds.statusText;
                                                                                                TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                                                if (statusText != null) {
                                                                                                    id = ResourceIds.statusDetailText;
                                                                                                    TextView statusDetailText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (statusDetailText != null) {
                                                                                                        id = ResourceIds.extraLineView;
                                                                                                        ShiftDetailsLineView extraLineView = ViewBindings.findChildViewById(view, id);
                                                                                                        if (extraLineView != null) {
                                                                                                            id = ResourceIds.extraDividerView;
                                                                                                            View extraDividerView = ViewBindings.findChildViewById(view, id);
                                                                                                            if (extraDividerView != null) {
                                                                                                                id = ResourceIds.extraTextView;
                                                                                                                TextView extraTextView = ViewBindings.findChildViewById(view, id);
                                                                                                                if (extraTextView != null) {
                                                                                                                    id = ResourceIds.footerTextView;
                                                                                                                    TextView footerTextView = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (footerTextView != null) {
                                                                                                                        // coordinatorContainer is passed twice, once as the
                                                                                                                        // root and once for the public alias field.
                                                                                                                        return new ShiftDetailsBinding(coordinatorContainer, confirmButton, contentLayout, coordinatorContainer, infoLayout, startTimeText, startLineView, startDividerView, breakLineView, breakDividerView, endLineView, endDividerView, endTimeText, userBinding, avatarImage, nameLayout, nameText, nameDividerView, roleText, actionLayout, buttonsView, noteText, durationText, statusLayout, statusText, statusDetailText, extraLineView, extraDividerView, extraTextView, footerTextView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries the resource name of the
        // id last assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ShiftDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShiftDetailsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches; viewGroup is given only so the inflater can build layout
        // params for the root.
        View inflated = layoutInflater.inflate(LayoutRes.shiftDetails, viewGroup, false);
        // z is the attach flag: when true, the inflated root is added to viewGroup, which must
        // then be non-null since addView is called on it.
        if (z) {
            viewGroup.addView(inflated);
        }
        // bind runs after any add, so a missing child throws even when the root is already in
        // viewGroup, and the root stays there.
        return bind(inflated);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        // The same object as coordinatorContainer.
        return this.rootCoordinator;
    }
}
