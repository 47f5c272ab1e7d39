/*
 * Wraps a RelativeLayout grid item in typed fields. bind looks up fifteen required children in a
 * fixed order and throws on the first missing one; there is no inflate, so callers hand it a view
 * they inflated themselves. The constructor then points seven extra fields at views it already
 * holds, and five getters return those extra fields, so one view can be reached under up to three
 * names: valueText1, timeText and getTvHoursTimeOff() all yield the same TextView. Writing through
 * any of the names changes that single view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ItemGridBinding {
    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final AppCompatImageView leftIconImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final AppCompatImageView rightIconImage;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView valueText1;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final ConstraintLayout contentLayout;
    /** Names other callers read for views above. */
    public final TextView timeText;
    /**
     * Like timeText, these fields are filled from the constructor's valueText2 to valueText5
     * arguments in order, so codeTitleText is valueText2 and adminNoteText is valueText5.
     */
    public final TextView codeTitleText;
    public final TextView codeNameText;
    public final TextView memberNoteText;
    public final TextView adminNoteText;
    /**
     * Points at rightImage, so a click listener set through this name is set on rightImage.
     */
    public final ImageView imgEditTimeEntry;
    /**
     * Points at leftImage, not at a separate view; note the sides: edit is the right image, delete
     * the left.
     */
    public final ImageView imgDeleteTimeEntry;

    /**
     * Private, so only bind builds instances. Many parameters share a type, so swapping two
     * arguments in the call from bind would still compile and bind the wrong view to a field.
     */
    private ItemGridBinding(@NonNull RelativeLayout rootLayout, @NonNull View backgroundView,
            @NonNull ImageView leftImage, @NonNull AppCompatImageView leftIconImage,
            @NonNull ImageView centerImage, @NonNull ImageView rightImage,
            @NonNull AppCompatImageView rightIconImage, @NonNull TextView headerText,
            @NonNull View dividerView, @NonNull TextView valueText1, @NonNull TextView valueText2,
            @NonNull TextView valueText3, @NonNull TextView valueText4, @NonNull TextView valueText5,
            @NonNull TextView valueText6, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.backgroundView = backgroundView;
        this.leftImage = leftImage;
        this.leftIconImage = leftIconImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.rightIconImage = rightIconImage;
        this.headerText = headerText;
        this.dividerView = dividerView;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.contentLayout = contentLayout;
        // The alias fields reuse the parameters rather than making new lookups, so each is the
        // identical object. valueText6 and the icon, header and divider views get no second name.
        this.timeText = valueText1;
        this.codeTitleText = valueText2;
        this.codeNameText = valueText3;
        this.memberNoteText = valueText4;
        this.adminNoteText = valueText5;
        this.imgEditTimeEntry = rightImage;
        this.imgDeleteTimeEntry = leftImage;
    }

    @NonNull
    public static ItemGridBinding bind(@NonNull View view) {
        // id is set before each lookup so that the throw at the end names the missing child; with
        // everything up to headerText found but no divider, the message names
        // ResourceIds.gridDividerView. If a child exists but has another class, the assignment
        // fails with ClassCastException instead.
        int id = ResourceIds.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            id = ResourceIds.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(view, id);
            if (leftImage != null) {
                id = ResourceIds.leftIconImage;
                // The two icon images are typed AppCompatImageView, while the other three images
                // are plain ImageView lookups.
                AppCompatImageView leftIconImage = ViewBindings.findChildViewById(view, id);
                if (leftIconImage != null) {
                    id = ResourceIds.centerImage;
                    ImageView centerImage = ViewBindings.findChildViewById(view, id);
                    if (centerImage != null) {
                        id = ResourceIds.rightImage;
                        ImageView rightImage = ViewBindings.findChildViewById(view, id);
                        if (rightImage != null) {
                            id = ResourceIds.rightIconImage;
                            AppCompatImageView rightIconImage = ViewBindings.findChildViewById(view, id);
                            if (rightIconImage != null) {
                                id = ResourceIds.headerText;
                                TextView headerText = ViewBindings.findChildViewById(view, id);
                                if (headerText != null) {
                                    id = ResourceIds.gridDividerView;
                                    View dividerView = ViewBindings.findChildViewById(view, id);
                                    if (dividerView != null) {
                                        id = ResourceIds.valueText1;
                                        TextView valueText1 = ViewBindings.findChildViewById(view, id);
                                        if (valueText1 != null) {
                                            id = ResourceIds.valueText2;
                                            TextView valueText2 = ViewBindings.findChildViewById(view, id);
                                            if (valueText2 != null) {
                                                id = ResourceIds.valueText3;
                                                TextView valueText3 = ViewBindings.findChildViewById(view, id);
                                                if (valueText3 != null) {
                                                    id = ResourceIds.valueText4;
                                                    TextView valueText4 = ViewBindings.findChildViewById(view, id);
                                                    if (valueText4 != null) {
                                                        id = ResourceIds.valueText5;
                                                        TextView valueText5 = ViewBindings.findChildViewById(view, id);
                                                        if (valueText5 != null) {
                                                            id = ResourceIds.valueText6;
                                                            TextView valueText6 = ViewBindings.findChildViewById(view, id);
                                                            if (valueText6 != null) {
                                                                id = ResourceIds.gridContentLayout;
                                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                                if (contentLayout != null) {
                                                                    // The root is cast to RelativeLayout only after all
                                                                    // fifteen children are found.
                                                                    return new ItemGridBinding((RelativeLayout) view, backgroundView, leftImage, leftIconImage, centerImage, rightImage, rightIconImage, headerText, dividerView, valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, contentLayout);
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
        // Reached only when one of the nested checks found null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The names the time-off entry screen reads for the views above. */
    public TextView getTvHoursTimeOff() { return timeText; }
    /**
     * Each getter returns an alias field, so getTvTimeOffCodeTitle() yields valueText2 and
     * getTvAdminNote() yields valueText5.
     */
    public TextView getTvTimeOffCodeTitle() { return codeTitleText; }
    public TextView getTvTimeOffCodeName() { return codeNameText; }
    public TextView getTvMemberNote() { return memberNoteText; }
    public TextView getTvAdminNote() { return adminNoteText; }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to bind, the same view the caller supplied.
        return this.rootLayout;
    }
}
