/*
 * Wraps a ConstraintLayout row with an icon and two texts. bind searches the given view for the
 * icon, title and subtitle in that order and throws on the first one missing; there is no inflate
 * here, so the caller passes a view it has already inflated. getLabel and getValue hand back the
 * same TextView objects as titleText and subtitleText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IconTwoLabelBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private IconTwoLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static IconTwoLabelBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception names the missing child; with the icon
        // found and the title absent, it names ResourceIds.titleText.
        int id = ResourceIds.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root cast comes last, after all three children are found.
                    return new IconTwoLabelBinding((ConstraintLayout) view, iconImage, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    // The time options screen reads its rows' texts under these names.
    public TextView getLabel() { return titleText; }
    public TextView getValue() { return subtitleText; }
}
