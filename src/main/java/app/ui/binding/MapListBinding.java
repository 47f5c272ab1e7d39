/*
 * Collects the views of a screen that pairs an osmdroid MapView with two RecyclerView lists, a
 * shimmer placeholder, two floating action buttons, an error banner and several state containers.
 * The inflate overloads build the tree from LayoutRes.mapList and pass it to bind. bind looks up
 * each id under the root in a fixed order and throws NullPointerException naming the first missing
 * one. It wraps the two included sub-layouts in AppBarActionsBinding and PagerControlsBinding.
 * Every field is final and set once in the constructor; nothing is looked up later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for map list content.
 */
public final class MapListBinding {
    /**
     * Set from rootView in bind. mapContainer refers to this same object.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Nested binding for the view under ResourceIds.headerInclude. JobDetailsBinding and
     * PayRateSettingsBinding bind that same id as a ToolbarHeaderBinding instead.
     */
    public final AppBarActionsBinding headerInclude;
    public final PagerControlsBinding toolbarInclude;
    public final View dividerView;
    public final RelativeLayout emptyStateLayout;
    public final FloatingActionButton addButton;
    public final RelativeLayout loadingLayout;
    public final AppCompatImageView backIcon;
    /**
     * Not looked up by id: bind assigns the root view itself, so this field and getRoot return one
     * object.
     */
    public final ConstraintLayout mapContainer;
    /**
     * bind only finds and casts this map view and configures nothing on it.
     */
    public final MapView mapView;
    public final NestedScrollView detailsScroll;
    public final TextView statusText;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final RedInfoBannerView errorBanner;
    public final ImageView placeholderImage;
    public final FloatingActionButton locateButton;
    public final CoordinatorLayout snackbarLayout;
    public final LinearLayout actionsLayout;
    public final ShimmerFrameLayout shimmerLayout;

    private MapListBinding(
            ConstraintLayout rootLayout,
            AppBarActionsBinding headerInclude,
            PagerControlsBinding toolbarInclude,
            View dividerView,
            RelativeLayout emptyStateLayout,
            FloatingActionButton addButton,
            RelativeLayout loadingLayout,
            AppCompatImageView backIcon,
            ConstraintLayout mapContainer,
            MapView mapView,
            NestedScrollView detailsScroll,
            TextView statusText,
            RecyclerView primaryList,
            RecyclerView secondaryList,
            RedInfoBannerView errorBanner,
            ImageView placeholderImage,
            FloatingActionButton locateButton,
            CoordinatorLayout snackbarLayout,
            LinearLayout actionsLayout,
            ShimmerFrameLayout shimmerLayout) {
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.toolbarInclude = toolbarInclude;
        this.dividerView = dividerView;
        this.emptyStateLayout = emptyStateLayout;
        this.addButton = addButton;
        this.loadingLayout = loadingLayout;
        this.backIcon = backIcon;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.detailsScroll = detailsScroll;
        this.statusText = statusText;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.errorBanner = errorBanner;
        this.placeholderImage = placeholderImage;
        this.locateButton = locateButton;
        this.snackbarLayout = snackbarLayout;
        this.actionsLayout = actionsLayout;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Each step sets the shared local id before the lookup, so the failure message names the id
     * that failed. The two includes are null-checked first and only then passed to their own bind,
     * so those binds never receive null. A view of the wrong class under an id throws
     * ClassCastException rather than the missing-view message.
     */
    public static MapListBinding bind(View rootView) {
        int id = ResourceIds.headerInclude;
        View headerRoot = ViewBindings.findChildViewById(rootView, id);
        if (headerRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        AppBarActionsBinding headerInclude = AppBarActionsBinding.bind(headerRoot);

        id = ResourceIds.mapToolbarInclude;
        View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
        if (toolbarRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        PagerControlsBinding toolbarInclude = PagerControlsBinding.bind(toolbarRoot);

        // dividerView keeps the plain View type, so no cast can fail for it.
        id = ResourceIds.mapDividerView;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapEmptyStateLayout;
        RelativeLayout emptyStateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyStateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapAddButton;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapLoadingLayout;
        RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapBackIcon;
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // mapContainer is the root itself, not a child, so no lookup or null check is made. A root
        // that is not a ConstraintLayout throws ClassCastException here, before the remaining
        // children are searched.
        ConstraintLayout mapContainer = (ConstraintLayout) rootView;

        id = ResourceIds.mapView;
        MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapDetailsScroll;
        NestedScrollView detailsScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (detailsScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapStatusText;
        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapPrimaryList;
        RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (primaryList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapSecondaryList;
        RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // RedInfoBannerView is an app widget, so the layout must declare that class or a subclass
        // under this id for the cast to succeed.
        id = ResourceIds.mapErrorBanner;
        RedInfoBannerView errorBanner = (RedInfoBannerView) ViewBindings.findChildViewById(rootView, id);
        if (errorBanner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapPlaceholderImage;
        ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (placeholderImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapLocateButton;
        FloatingActionButton locateButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if (locateButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapSnackbarLayout;
        CoordinatorLayout snackbarLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
        if (snackbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapActionsLayout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ResourceIds.mapShimmerLayout;
        // This is the last lookup. Reaching the constructor call means all eighteen checked
        // lookups succeeded.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Argument order must match the constructor. The two RecyclerView, two RelativeLayout and
        // two FloatingActionButton arguments can be swapped without a compile error.
        return new MapListBinding(
                (ConstraintLayout) rootView,
                headerInclude,
                toolbarInclude,
                dividerView,
                emptyStateLayout,
                addButton,
                loadingLayout,
                backIcon,
                mapContainer,
                mapView,
                detailsScroll,
                statusText,
                primaryList,
                secondaryList,
                errorBanner,
                placeholderImage,
                locateButton,
                snackbarLayout,
                actionsLayout,
                shimmerLayout
        );
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container.
     */
    public static MapListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters. Attach is always false here, and addView
        // below does the attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.mapList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after addView, so a missing view throws while the root is already attached to
        // parent.
        return bind(root);
    }

    /**
     * Same object as mapContainer.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
