/*
 * Holds typed references to the views of a switch row: a SwitchCompat, title, subtitle and value
 * labels, an icon and a LinearLayout, all under a ConstraintLayout root. bind checks the six ids
 * in a fixed order, switch first and LinearLayout last, and throws a NullPointerException naming
 * the first id that is not found. inflate builds the view tree, optionally adds it to the parent
 * and then calls bind. The switch is reachable both through its field and through
 * getTrackingActivationButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

@SuppressWarnings("unused")
public final class SwitchRowBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    private SwitchRowBinding2(@NonNull ConstraintLayout rootView,
                              @NonNull SwitchCompat switchCompat,
                              @NonNull TextView titleLabel,
                              @NonNull TextView subtitleLabel,
                              @NonNull ImageView icon,
                              @NonNull TextView valueLabel,
                              @NonNull LinearLayout detailLayout) {
        this.rootView = rootView;
        this.switchCompat = switchCompat;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.icon = icon;
        this.valueLabel = valueLabel;
        this.detailLayout = detailLayout;
    }

    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final LinearLayout detailLayout;

    /** The tracker settings' activation view calls the switch this. */
    public SwitchCompat getTrackingActivationButton() {
        // Returns the very object held in switchCompat, so changes made through either name act on
        // the same view.
        return switchCompat;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwitchRowBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchRowBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent lends layout params to the inflated root without attaching it; attachment
        // happens next only when attachToParent is true.
        final View root = inflater.inflate(LayoutRes.switchRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding2 bind(@NonNull View root) {
        int id;
        missingId:
        {
            // The switch is looked up first, so a row without it reports the switch's id even if
            // other views are missing too.
            id = ResourceIds.switchRowSwitch;
            final SwitchCompat switchCompat = ViewBindings.findChildViewById(root, id);
            if (switchCompat != null) {
                id = ResourceIds.switchRowTitleLabel;
                final TextView titleLabel = ViewBindings.findChildViewById(root, id);
                if (titleLabel != null) {
                    id = ResourceIds.switchRowSubtitleLabel;
                    final TextView subtitleLabel = ViewBindings.findChildViewById(root, id);
                    if (subtitleLabel != null) {
                        id = ResourceIds.switchRowIcon;
                        final ImageView icon = ViewBindings.findChildViewById(root, id);
                        if (icon != null) {
                            id = ResourceIds.switchRowValueLabel;
                            final TextView valueLabel = ViewBindings.findChildViewById(root, id);
                            if (valueLabel != null) {
                                // The LinearLayout is the last id checked; a row missing only this
                                // view still runs all five earlier lookups before failing.
                                id = ResourceIds.switchRowDetailLayout;
                                final LinearLayout detailLayout = ViewBindings.findChildViewById(root, id);
                                if (detailLayout != null) {
                                    // The lookups do not check the root's type, so a row whose
                                    // root is not a ConstraintLayout fails at this cast instead of
                                    // at the throw below.
                                    return new SwitchRowBinding2((ConstraintLayout) root,
                                            switchCompat,
                                            titleLabel,
                                            subtitleLabel,
                                            icon,
                                            valueLabel,
                                            detailLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // Converts the id left by the failed lookup into its resource name for the exception
        // message.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
