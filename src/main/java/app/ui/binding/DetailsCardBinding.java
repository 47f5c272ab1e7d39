/*
 * Binds the details card layout in two ways. bind requires fourteen children plus a LinearLayout
 * root, and reports the first missing one in a NullPointerException. The constructor then fetches
 * nine more location and text views from the root by tech.branozo.atto.R ids with plain
 * findViewById. Those nine are not checked, so any id absent from the layout leaves its field
 * null. Callers read every view through public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DetailsCardBinding {
    public final TextView amountView;
    public final TextView captionView;
    public final LinearLayout cardLayout;
    public final ConstraintLayout chipLayout;
    public final AppCompatImageView chipIcon;
    public final LinearLayout detailsRoot;
    public final View divider;
    public final LinearLayout footerView;
    public final TextView footerText;
    public final TextView infoView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout infoRow;
    public final TextView noteView;
    private final LinearLayout root;
    public final TextView titleView;

    /**
     * Parameter order differs from the field declaration order; any new view must be added
     * consistently here and in bind.
     */
    // Views read by the callers under these names.
    public final tech.branozo.atto.ui.components.TextIconButtonView endLocationButton;

    /**
     * Like the other eight views after the block comment above, this field is filled in the
     * constructor by findViewById on the root and may be null; nothing in bind verifies it.
     */
    public final tech.branozo.atto.ui.components.TextIconButtonView startLocationButton;

    /**
     * findViewById's generic result is cast to the field type at assignment, so a view with this
     * id but a different class throws ClassCastException while the binding is being built.
     */
    public final android.widget.LinearLayout endLocationData;

    public final android.widget.LinearLayout startLocationData;

    public final android.widget.LinearLayout linearLayout;

    public final android.widget.TextView textDate;

    public final android.widget.TextView textDistance;

    public final android.widget.TextView textSubtitle;

    public final android.widget.TextView textTitle;

  private DetailsCardBinding(LinearLayout root, LinearLayout cardLayout, TextView titleView, ConstraintLayout infoRow, AppCompatImageView iconView, TextView infoView, TextView amountView, View divider, LinearLayout detailsRoot, LinearLayout footerView, TextView footerText, ConstraintLayout chipLayout, AppCompatImageView chipIcon, TextView noteView, TextView captionView) {
        // These nine lookups run before any parameter is stored. They use R ids, not ResourceIds
        // constants. findViewById checks root itself and then its whole subtree, returning the
        // first match it meets, so a repeated id resolves to the earliest view in tree order.
        this.endLocationButton = root.findViewById(tech.branozo.atto.R.id.endLocationButton);
        this.startLocationButton = root.findViewById(tech.branozo.atto.R.id.startLocationButton);
        this.endLocationData = root.findViewById(tech.branozo.atto.R.id.endLocationData);
        this.startLocationData = root.findViewById(tech.branozo.atto.R.id.startLocationData);
        this.linearLayout = root.findViewById(tech.branozo.atto.R.id.linearLayout);
        this.textDate = root.findViewById(tech.branozo.atto.R.id.textDate);
        this.textDistance = root.findViewById(tech.branozo.atto.R.id.textDistance);
        this.textSubtitle = root.findViewById(tech.branozo.atto.R.id.textSubtitle);
        this.textTitle = root.findViewById(tech.branozo.atto.R.id.textTitle);
        this.root = root;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.infoRow = infoRow;
        this.iconView = iconView;
        this.infoView = infoView;
        this.amountView = amountView;
        this.divider = divider;
        this.detailsRoot = detailsRoot;
        this.footerView = footerView;
        this.footerText = footerText;
        this.chipLayout = chipLayout;
        this.chipIcon = chipIcon;
        this.noteView = noteView;
        this.captionView = captionView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same nested pattern as the other bindings: i tracks the id being searched, and the first
     * null skips every later lookup and falls through to the throw.
     */
    public static DetailsCardBinding bind(View view) {
        int i = ResourceIds.cardLayout;
        LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (cardLayout != null) {
            // Resource names differ from field names here and below (cardTitle to titleView,
            // infoIcon to iconView, footerLayout to footerView, noteText to noteView). Search by
            // the ResourceIds constant when tracing a "Missing required view" message.
            i = ResourceIds.cardTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleView != null) {
                i = ResourceIds.infoRow;
                ConstraintLayout infoRow = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (infoRow != null) {
                    i = ResourceIds.infoIcon;
                    AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (iconView != null) {
                        i = ResourceIds.infoText;
                        TextView infoView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (infoView != null) {
                            i = ResourceIds.amountText;
                            TextView amountView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (amountView != null) {
                                i = ResourceIds.detailsDivider;
                                View divider = ViewBindings.findChildViewById(view, i);
                                if (divider != null) {
                                    i = ResourceIds.detailsRoot;
                                    LinearLayout detailsRoot = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (detailsRoot != null) {
                                        i = ResourceIds.footerLayout;
                                        LinearLayout footerView = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (footerView != null) {
                                            i = ResourceIds.footerText;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (footerText != null) {
                                                i = ResourceIds.chipLayout;
                                                ConstraintLayout chipLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (chipLayout != null) {
                                                    i = ResourceIds.chipIcon;
                                                    AppCompatImageView chipIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (chipIcon != null) {
                                                        i = ResourceIds.noteText;
                                                        TextView noteView = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (noteView != null) {
                                                            i = ResourceIds.captionText;
                                                            TextView captionView = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (captionView != null) {
                                                                // Several arguments share a type: six TextViews,
                                                                // three LinearLayouts, two ConstraintLayouts and two
                                                                // AppCompatImageViews. Swapping two of the same type
                                                                // still compiles but binds the wrong view to a
                                                                // field, so this list must follow the constructor's
                                                                // parameter order exactly.
                                                                return new DetailsCardBinding((LinearLayout) view, cardLayout, titleView, infoRow, iconView, infoView, amountView, divider, detailsRoot, footerView, footerText, chipLayout, chipIcon, noteView, captionView);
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
        // getResourceName turns the numeric id left in i into its resource name for the message.
        // Only the first missing view is ever reported, even if later ones are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DetailsCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailsCardBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // As in the other inflate methods, attachToRoot is false so the inflated layout, not the
        // container, is what bind receives. container must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutRes.detailsCard, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
