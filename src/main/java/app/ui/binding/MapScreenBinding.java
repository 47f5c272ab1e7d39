/*
 * Binds the map screen layout. Twelve children are found and null-checked in bind, and a second
 * group of views and two included sub-layouts are fetched inside the constructor. inflate creates
 * the tree unattached, optionally adds it to a parent and then calls bind, which builds the object
 * only after every checked child is found. The constructor's extra lookups use findViewById on the
 * root without checks, so those fields are null when the layout lacks the id. locationRootLayout
 * and root refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

import org.osmdroid.views.MapView;

public final class MapScreenBinding {
    private final ConstraintLayout root;
    public final ImageButton imageButton;
    public final View divider;
    public final ImageView imageView;
    public final MapView mapView;
    public final ConstraintLayout contentLayout;
    public final ImageView secondImageView;
    public final ProgressBar progressBar;
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final LinearLayout footerLayout;

    // Views read by the callers under these names.
    public final androidx.appcompat.widget.AppCompatEditText firstEditText;

    public final androidx.appcompat.widget.AppCompatImageView fourthIconView;

    public final androidx.appcompat.widget.AppCompatImageView thirdIconView;

    /**
     * Same object as root, exposed under another name; it is set from the constructor's root
     * parameter.
     */
    public final ConstraintLayout locationRootLayout;

    public final androidx.recyclerview.widget.RecyclerView markerList;

    public final android.widget.FrameLayout overlayLayout;

    public final androidx.appcompat.widget.AppCompatEditText secondEditText;

    public final android.widget.TextView secondLabel;

    public final android.widget.TextView txtNoLocation;

    public final tech.branozo.atto.customClasses.CustomMapMarker mapMarker;

    /**
     * Bindings of two included layouts, built in the constructor from the views that carry these
     * ids under root.
     */
    public final JobSiteFormBinding includedForm;

    public final JobSitePanelBinding includedPanel;

  private MapScreenBinding(ConstraintLayout root, ImageButton imageButton, View divider, ImageView imageView, MapView mapView, ConstraintLayout contentLayout, ImageView secondImageView, ProgressBar progressBar, AppCompatButton actionButton, TextView titleText, TextView subtitleText, TextView detailText, LinearLayout footerLayout) {
        // These lookups run before any field is assigned but read only the root parameter, so
        // their place relative to the assignments below does not matter. Each findViewById
        // searches root and its descendants and yields null when no view has that id.
        this.includedForm = JobSiteFormBinding.bind(root.findViewById(tech.branozo.atto.R.id.includedForm));
        this.includedPanel = JobSitePanelBinding.bind(root.findViewById(tech.branozo.atto.R.id.includedPanel));
        this.firstEditText = root.findViewById(tech.branozo.atto.R.id.firstEditText);
        this.fourthIconView = root.findViewById(tech.branozo.atto.R.id.fourthIconView);
        this.thirdIconView = root.findViewById(tech.branozo.atto.R.id.thirdIconView);
        this.locationRootLayout = root;
        this.markerList = root.findViewById(tech.branozo.atto.R.id.markerList);
        this.overlayLayout = root.findViewById(tech.branozo.atto.R.id.overlayLayout);
        this.secondEditText = root.findViewById(tech.branozo.atto.R.id.secondEditText);
        this.secondLabel = root.findViewById(tech.branozo.atto.R.id.secondLabel);
        this.txtNoLocation = root.findViewById(tech.branozo.atto.R.id.txtNoLocation);
        this.mapMarker = root.findViewById(tech.branozo.atto.R.id.mapMarker);
        this.root = root;
        this.imageButton = imageButton;
        this.divider = divider;
        this.imageView = imageView;
        this.mapView = mapView;
        this.contentLayout = contentLayout;
        this.secondImageView = secondImageView;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
    }

    public static MapScreenBinding bind(View view) {
        int id;
        // Leaving this block early means a required view was not found.
        missing: {
        id = ResourceIds.mapScreenImageButton;
        ImageButton imageButton = ViewBindings.findChildViewById(view, id);
        if (imageButton == null) break missing;
        id = ResourceIds.mapScreenDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) break missing;
        id = ResourceIds.mapScreenImage;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) break missing;
        id = ResourceIds.mapScreenMapView;
        MapView mapView = ViewBindings.findChildViewById(view, id);
        if (mapView == null) break missing;
        id = ResourceIds.mapScreenContent;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) break missing;
        id = ResourceIds.mapScreenSecondImage;
        ImageView secondImageView = ViewBindings.findChildViewById(view, id);
        if (secondImageView == null) break missing;
        id = ResourceIds.mapScreenProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) break missing;
        id = ResourceIds.mapScreenActionButton;
        AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) break missing;
        id = ResourceIds.mapScreenTitle;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missing;
        id = ResourceIds.mapScreenSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missing;
        id = ResourceIds.mapScreenDetail;
        TextView detailText = ViewBindings.findChildViewById(view, id);
        if (detailText == null) break missing;
        id = ResourceIds.mapScreenFooter;
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) break missing;
        // Reached only when all twelve checked lookups succeeded; the constructor then makes its
        // own unchecked lookups on the same root.
        return new MapScreenBinding((ConstraintLayout) view, imageButton, divider, imageView, mapView, contentLayout, secondImageView, progressBar, actionButton, titleText, subtitleText, detailText, footerLayout);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MapScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; a non-null parent only supplies layout
        // params, and attaching happens in the next step so that bind sees the same root either
        // way.
        View root = inflater.inflate(LayoutRes.mapScreen, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() { return root; }
}
