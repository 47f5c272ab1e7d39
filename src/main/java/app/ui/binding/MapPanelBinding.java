/*
 * Gathers the views of the map_panel layout into one holder: an included toolbar, an osmdroid
 * MapView, dividers, place details and the clock-in and clock-out rows. bind searches the root in
 * a fixed order. The included toolbar is handed to ToolbarHeaderBinding.bind, so the holder
 * carries a nested binding rather than a raw view. Any absent id stops the search and raises an
 * exception naming it. The inflate overloads only create the tree and defer to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import org.osmdroid.views.MapView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class MapPanelBinding {

    private final LinearLayout rootView;

    /**
     * A nested binding built from the map_controls child, so its inner views are reached through
     * this object rather than through separate fields here.
     */
    public final ToolbarHeaderBinding mapControls;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final View topDivider;

    /**
     * The osmdroid map widget; bind's cast requires the map_view id to be a MapView.
     */
    public final MapView mapView;

    public final View bottomDivider;

    public final TextView nameText;

    public final TextView addressText;

    public final TextView distanceText;

    public final TextView ratingText;

    /**
     * This field and the six after it are looked up by R.id constants instead of ResourceIds, but
     * they are checked and reported the same way.
     */
    public final TextView txtClockInTime;

    public final TextView txtClockInAddress;

    public final ImageView imgClockInPin;

    public final View rowLine;

    public final TextView txtClockOutTime;

    public final TextView txtClockOutAddress;

    public final ImageView imgClockOutPin;

    /**
     * Receives the nested toolbar binding and the seventeen views, all non-null, from bind, its
     * only caller.
     */
    private MapPanelBinding(
            LinearLayout rootView,
            ToolbarHeaderBinding mapControls,
            ImageView leftIcon,
            ImageView rightIcon,
            View topDivider,
            MapView mapView,
            View bottomDivider,
            TextView nameText,
            TextView addressText,
            TextView distanceText,
            TextView ratingText,
            TextView txtClockInTime,
            TextView txtClockInAddress,
            ImageView imgClockInPin,
            View rowLine,
            TextView txtClockOutTime,
            TextView txtClockOutAddress,
            ImageView imgClockOutPin) {
        this.rootView = rootView;
        this.mapControls = mapControls;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topDivider = topDivider;
        this.mapView = mapView;
        this.bottomDivider = bottomDivider;
        this.nameText = nameText;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.ratingText = ratingText;
        this.txtClockInTime = txtClockInTime;
        this.txtClockInAddress = txtClockInAddress;
        this.imgClockInPin = imgClockInPin;
        this.rowLine = rowLine;
        this.txtClockOutTime = txtClockOutTime;
        this.txtClockOutAddress = txtClockOutAddress;
        this.imgClockOutPin = imgClockOutPin;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached; the root has no parent's layout params until the caller adds it
     * somewhere.
     */
    public static MapPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapPanelBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attaching happens by hand
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.map_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each break leaves id at the failing lookup, and the code after the block turns it into a
     * message. A found view of the wrong class fails at its cast instead, before any later lookup
     * runs.
     */
    public static MapPanelBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        missingId:
        {
            id = ResourceIds.map_controls;
            // Only the include's own root is checked here; its children are left to the nested
            // binding.
            View mapControlsView = ViewBindings.findChildViewById(rootView, id);
            if (mapControlsView == null) {
                break missingId;
            }

            // Binding the include before the remaining lookups means any exception from
            // ToolbarHeaderBinding.bind escapes at this point, and the searches below never run.
            ToolbarHeaderBinding mapControls = ToolbarHeaderBinding.bind(mapControlsView);

            id = ResourceIds.map_left_icon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ResourceIds.map_right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = ResourceIds.map_top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.map_view;
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = ResourceIds.map_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ResourceIds.map_name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.map_address_text;
            TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ResourceIds.map_distance_text;
            TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = ResourceIds.map_rating_text;
            TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            // The clock-in and clock-out ids come from an R.id class rather than ResourceIds. If
            // txtClockInTime is absent, the eleven lookups before it succeed and the message names
            // txtClockInTime.
            id = tech.branozo.atto.R.id.txtClockInTime;
            TextView txtClockInTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtClockInTime == null) {
                break missingId;
            }

            id = tech.branozo.atto.R.id.txtClockInAddress;
            TextView txtClockInAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtClockInAddress == null) {
                break missingId;
            }

            id = tech.branozo.atto.R.id.imgClockInPin;
            ImageView imgClockInPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClockInPin == null) {
                break missingId;
            }

            // Found as a plain View, so the layout may use any view class for this row line.
            id = tech.branozo.atto.R.id.rowLine;
            View rowLine = ViewBindings.findChildViewById(rootView, id);
            if (rowLine == null) {
                break missingId;
            }

            id = tech.branozo.atto.R.id.txtClockOutTime;
            TextView txtClockOutTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtClockOutTime == null) {
                break missingId;
            }

            id = tech.branozo.atto.R.id.txtClockOutAddress;
            TextView txtClockOutAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtClockOutAddress == null) {
                break missingId;
            }

            id = tech.branozo.atto.R.id.imgClockOutPin;
            ImageView imgClockOutPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClockOutPin == null) {
                break missingId;
            }

            return new MapPanelBinding(
                    (LinearLayout) rootView,
                    mapControls,
                    leftIcon,
                    rightIcon,
                    topDivider,
                    mapView,
                    bottomDivider,
                    nameText,
                    addressText,
                    distanceText,
                    ratingText,
                    txtClockInTime,
                    txtClockInAddress,
                    imgClockInPin,
                    rowLine,
                    txtClockOutTime,
                    txtClockOutAddress,
                    imgClockOutPin);
        }
        // Converts the last id tried to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked out of bind and both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
