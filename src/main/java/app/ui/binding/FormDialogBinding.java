/*
 * Holds typed references to the views of the form-dialog layout so callers can reach them without
 * repeated lookups. Both inflate overloads create the layout from LayoutRes.formDialog and pass
 * its root to bind. bind looks up 28 required children by their ResourceIds entries and builds an
 * instance only once all of them are found. A missing view ends binding with a
 * NullPointerException that names its id. The toolbar child is wrapped in its own
 * ToolbarHeaderBinding, and four getters return existing fields under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * The constructor is private, so instances come only from bind. Every view field is final, so a
 * binding keeps pointing at the same view objects for as long as it lives.
 */
public final class FormDialogBinding {
    /**
     * The layout root stays private and is exposed through getRoot. bind casts the passed view to
     * RelativeLayout, so the layout's top element must be one.
     */
    private final RelativeLayout root;

    public final AppCompatButton cancelButton;
    public final ConstraintLayout firstPanel;
    public final View firstSeparator;
    public final EditText firstInput;
    public final TextView titleText, firstText;

    public final AppCompatButton primaryButton;

    public final AppCompatImageView badgeImage;
    public final EditText secondInput;
    public final ConstraintLayout secondPanel;
    public final View secondSeparator;
    public final ImageView secondIcon;
    public final TextView subtitleText, secondText;

    public final AppCompatButton secondaryButton;

    public final ImageView thirdIcon;
    public final TextView labelText, thirdText;
    public final ConstraintLayout thirdPanel;
    public final View thirdSeparator;

    public final ConstraintLayout fourthPanel;
    public final View firstLine;
    public final View secondLine;
    public final TextView valueText;
    public final TextView hintText;
    public final ProgressBar progressBar;

    /**
     * This is a nested binding rather than a raw view, built from the view found under
     * ResourceIds.toolbarId.
     */
    public final ToolbarHeaderBinding toolbar;
    public final ImageView firstIcon;

    /**
     * Receives every view after bind has resolved it. The parameter order differs from the field
     * order, and eight parameters are TextViews, so swapping two arguments in the call from bind
     * still compiles but wires the wrong views to the fields.
     */
    private FormDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull ToolbarHeaderBinding toolbar,
            @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull EditText firstInput,
            @NonNull EditText secondInput,
            @NonNull ConstraintLayout firstPanel,
            @NonNull ConstraintLayout secondPanel,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull AppCompatImageView badgeImage,
            @NonNull ConstraintLayout thirdPanel,
            @NonNull TextView labelText,
            @NonNull ConstraintLayout fourthPanel,
            @NonNull ProgressBar progressBar,
            @NonNull View firstSeparator,
            @NonNull View secondSeparator,
            @NonNull View thirdSeparator,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull View firstLine,
            @NonNull View secondLine,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull TextView hintText,
            @NonNull TextView thirdText) {
        this.root = root;
        this.toolbar = toolbar;

        this.cancelButton = cancelButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;

        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.badgeImage = badgeImage;
        this.thirdPanel = thirdPanel;
        this.labelText = labelText;
        this.fourthPanel = fourthPanel;
        this.progressBar = progressBar;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.thirdText = thirdText;
    }

    /**
     * Resolves each child with ViewBindings.findChildViewById, which searches the children of
     * rootView and their descendants for the id and returns null when none matches. The lookups
     * sit in a labeled block: any null breaks out of it, skips the constructor and falls through
     * to the error code after the block. rootView must be the inflated form-dialog root, a
     * RelativeLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FormDialogBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and reassigned before each lookup. After a
        // break it therefore still holds the id that was not found, and the error message uses
        // that value.
        int id;
        missingId: {
            id = ResourceIds.toolbarId;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The found view is wrapped in its own binding, so callers reach the toolbar's
            // children through the toolbar field.
            ToolbarHeaderBinding toolbar = ToolbarHeaderBinding.bind(toolbarView);

            id = ResourceIds.cancelButtonId;
            AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.primaryButtonId;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondaryButtonId;
            // findChildViewById is generic in its return type, so its result can be assigned
            // without a cast. If the view under this id has another type, the assignment throws
            // ClassCastException rather than the null check firing.
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.firstInputId;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ResourceIds.secondInputId;
            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ResourceIds.firstPanelId;
            ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = ResourceIds.secondPanelId;
            ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = ResourceIds.firstIconId;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = ResourceIds.secondIconId;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = ResourceIds.thirdIconId;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = ResourceIds.formBadgeImageId;
            AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.thirdPanelId;
            ConstraintLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = ResourceIds.labelTextId;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.fourthPanelId;
            ConstraintLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = ResourceIds.formProgressBarId;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.firstSeparatorId;
            View firstSeparator = ViewBindings.findChildViewById(rootView, id);
            if (firstSeparator == null) {
                break missingId;
            }

            id = ResourceIds.secondSeparatorId;
            View secondSeparator = ViewBindings.findChildViewById(rootView, id);
            if (secondSeparator == null) {
                break missingId;
            }

            id = ResourceIds.thirdSeparatorId;
            View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
            if (thirdSeparator == null) {
                break missingId;
            }

            id = ResourceIds.firstTextId;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.secondTextId;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.firstLineId;
            View firstLine = ViewBindings.findChildViewById(rootView, id);
            if (firstLine == null) {
                break missingId;
            }

            id = ResourceIds.secondLineId;
            View secondLine = ViewBindings.findChildViewById(rootView, id);
            if (secondLine == null) {
                break missingId;
            }

            id = ResourceIds.formTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleTextId;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.valueTextId;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.hintTextId;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.thirdTextId;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The arguments must follow the
            // constructor's parameter order, not the order in which the fields are declared.
            return new FormDialogBinding(
                    (RelativeLayout) rootView,
                    toolbar,
                    cancelButton,
                    primaryButton,
                    secondaryButton,
                    firstInput,
                    secondInput,
                    firstPanel,
                    secondPanel,
                    firstIcon,
                    secondIcon,
                    thirdIcon,
                    badgeImage,
                    thirdPanel,
                    labelText,
                    fourthPanel,
                    progressBar,
                    firstSeparator,
                    secondSeparator,
                    thirdSeparator,
                    firstText,
                    secondText,
                    firstLine,
                    secondLine,
                    titleText,
                    subtitleText,
                    valueText,
                    hintText,
                    thirdText);
        }
        // Turns the numeric id into its resource name in package:type/entry form, so the message
        // says which view is missing. For example, if no separator exists under firstSeparatorId,
        // id still equals ResourceIds.firstSeparatorId here and the message ends with that entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never receive a partly filled binding: binding either returns a full object or
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes then get no
     * container to produce LayoutParams, and the caller must place getRoot() itself.
     */
    @NonNull
    public static FormDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build LayoutParams for the root from the
     * layout's attributes. Passing false keeps the inflater from adding the root, so inflate
     * returns the new root instead of parent. The explicit addView then attaches it when
     * requested. When attachToParent is true, parent must be non-null, because addView is called
     * on it.
     */
    @NonNull
    public static FormDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.formDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view is reported only once the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    // The change-e-mail screen reads these views under its own names.
    public TextView getVerifyEmailText() { return firstText; }
    /**
     * This getter and the others in this group return fields rather than looking anything up, so
     * they share view objects with the public fields. This one returns secondText, the next
     * returns thirdText, the last returns fourthPanel, and getVerifyEmailText returns firstText.
     */
    public TextView getCheckInboxText() { return secondText; }
    public TextView getRequestMessageText() { return thirdText; }
    public View getEmailVerificationLayout() { return fourthPanel; }

    /**
     * Returns the RelativeLayout that was passed to bind; this is the view to put into a window or
     * container.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
