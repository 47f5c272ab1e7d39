/*
 * Binds the map screen layout, a ConstraintLayout root holding a map, a marker view, a marker
 * list, two text inputs, four icons, labels, dividers and two included layouts. bind makes 21
 * lookups in a fixed order, each nested inside the last, and stops at the first missing view by
 * throwing a NullPointerException that names its resource. The two included views are turned into
 * their own bindings by HeaderBinding.bind and ExpandableSettingsBinding3.bind as soon as they are
 * found, so those nested lookups run in the middle of the chain. The root is reachable as
 * rootView, mainLayout, getRoot and getRootView, all the same object.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import org.osmdroid.views.MapView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.customClasses.CustomMapMarker;

public final class MapScreenBinding2 {
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, because bind only checks that something exists under mapHeaderDivider
     * and does not cast it.
     */
    public final View headerDivider;

    /**
     * Built by HeaderBinding.bind from the view found under mapIncludedPanel. That included View
     * itself is not stored in this class.
     */
    public final HeaderBinding includedPanel;

    public final AppCompatButton actionButton;

    public final ConstraintLayout contentLayout;

    public final View footerDivider;

    /**
     * Built by ExpandableSettingsBinding3.bind from the view found under mapIncludedForm, so it
     * covers that included layout's own children.
     */
    public final ExpandableSettingsBinding3 includedForm;

    public final EditText firstEditText;

    public final EditText secondEditText;

    /**
     * Found under the shared iconImage ID, the same ID StatsCardBinding uses for its icon, rather
     * than a map-specific one like the other three icons.
     */
    public final ImageView firstIconView;

    public final ImageView secondIconView;

    public final ImageView thirdIconView;

    public final ImageView fourthIconView;

    public final RelativeLayout overlayLayout;

    /**
     * The same object as rootView, because bind casts the root once and passes it for both.
     */
    public final ConstraintLayout mainLayout;

    public final RecyclerView markerList;

    /**
     * An osmdroid MapView. bind only finds it and configures nothing on it.
     */
    public final MapView mapView;

    /**
     * A CustomMapMarker found under mapMarker. The cast throws ClassCastException if the layout
     * puts another view type under that ID.
     */
    public final CustomMapMarker mapMarker;

    public final View spacerView;

    /**
     * Found under the general progressBar ID, which DialogFormBinding and FrameProgressBinding
     * also look up, and stored here as loadingBar.
     */
    public final ProgressBar loadingBar;

    public final View bottomDivider;

    public final TextView firstLabel;

    public final TextView secondLabel;

    private MapScreenBinding2(
            ConstraintLayout rootView,
            View headerDivider,
            HeaderBinding includedPanel,
            AppCompatButton actionButton,
            ConstraintLayout contentLayout,
            View footerDivider,
            ExpandableSettingsBinding3 includedForm,
            EditText firstEditText,
            EditText secondEditText,
            ImageView firstIconView,
            ImageView secondIconView,
            ImageView thirdIconView,
            ImageView fourthIconView,
            RelativeLayout overlayLayout,
            ConstraintLayout mainLayout,
            RecyclerView markerList,
            MapView mapView,
            CustomMapMarker mapMarker,
            View spacerView,
            ProgressBar loadingBar,
            View bottomDivider,
            TextView firstLabel,
            TextView secondLabel
    ) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.includedPanel = includedPanel;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.footerDivider = footerDivider;
        this.includedForm = includedForm;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.fourthIconView = fourthIconView;
        this.overlayLayout = overlayLayout;
        this.mainLayout = mainLayout;
        this.markerList = markerList;
        this.mapView = mapView;
        this.mapMarker = mapMarker;
        this.spacerView = spacerView;
        this.loadingBar = loadingBar;
        this.bottomDivider = bottomDivider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MapScreenBinding2 bind(View view) {
        // Holds the ID of the lookup in progress, and the code after the chain reads it to name
        // the missing view. Example: if everything through secondIconView is found but
        // mapThirdIcon is absent, the exception names mapThirdIcon and the ten later lookups never
        // run.
        int id;
        id = ResourceIds.mapHeaderDivider;
        View headerDivider = ViewBindings.findChildViewById(view, id);
        if (headerDivider != null) {
            id = ResourceIds.mapIncludedPanel;
        View includedPanelView = ViewBindings.findChildViewById(view, id);
            if (includedPanelView != null) {
                // The nested binding is created at once, before the remaining lookups. An
                // exception from HeaderBinding.bind leaves this method directly and does not go
                // through the id-based message below.
                HeaderBinding includedPanel = HeaderBinding.bind(includedPanelView);
                id = ResourceIds.mapActionButton;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = ResourceIds.mapContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = ResourceIds.mapFooterDivider;
                        View footerDivider = ViewBindings.findChildViewById(view, id);
                        if (footerDivider != null) {
                            id = ResourceIds.mapIncludedForm;
        View includedFormView = ViewBindings.findChildViewById(view, id);
                            if (includedFormView != null) {
                                // As with the header, the form binding is built mid-chain. Its
                                // failures propagate from ExpandableSettingsBinding3.bind instead
                                // of the message at the end of this method.
                                ExpandableSettingsBinding3 includedForm = ExpandableSettingsBinding3.bind(includedFormView);
                                id = ResourceIds.mapFirstEdit;
                                EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, id);
                                if (firstEditText != null) {
                                    id = ResourceIds.mapSecondEdit;
                                    EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, id);
                                    if (secondEditText != null) {
                                        id = ResourceIds.iconImage;
                                        ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (firstIconView != null) {
                                            id = ResourceIds.mapSecondIcon;
                                            ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (secondIconView != null) {
                                                id = ResourceIds.mapThirdIcon;
                                ImageView thirdIconView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (thirdIconView != null) {
                                                    id = ResourceIds.mapFourthIcon;
                                                    ImageView fourthIconView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (fourthIconView != null) {
                                                        id = ResourceIds.mapOverlay;
                                RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (overlayLayout != null) {
                                                            // The root cast sits mid-chain. A root that is not a
                                                            // ConstraintLayout throws ClassCastException only
                                                            // after overlayLayout has been found, and markerList
                                                            // and the later views are then never searched.
                                                            ConstraintLayout mainLayout = (ConstraintLayout) view;
                                                            id = ResourceIds.mapMarkerList;
                                                            RecyclerView markerList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (markerList != null) {
                                                                id = ResourceIds.mapView;
                                        MapView mapView = (MapView) ViewBindings.findChildViewById(view, id);
                                                                if (mapView != null) {
                                                                    id = ResourceIds.mapMarker;
                                        // This and the other casts in the chain turn a view of the
                                        // wrong type into ClassCastException. The missing-view
                                        // message is used only when a lookup returns null.
                                        CustomMapMarker mapMarker = (CustomMapMarker) ViewBindings.findChildViewById(view, id);
                                                                    if (mapMarker != null) {
                                                                        id = ResourceIds.mapSpacer;
                                                View spacerView = ViewBindings.findChildViewById(view, id);
                                                                        if (spacerView != null) {
                                                                            id = ResourceIds.progressBar;
                                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                            if (loadingBar != null) {
                                                                                id = ResourceIds.mapBottomDivider;
                                                        View bottomDivider = ViewBindings.findChildViewById(view, id);
                                                                                if (bottomDivider != null) {
                                                                                    id = ResourceIds.mapFirstLabel;
                                                            TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (firstLabel != null) {
                                                                                        id = ResourceIds.mapSecondLabel;
                                                                TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (secondLabel != null) {
                                                                                            // mainLayout is passed twice, filling both rootView
                                                                                            // and mainLayout.
                                                                                            return new MapScreenBinding2(
                                                                                                    mainLayout,
                                                                                                    headerDivider,
                                                                                                    includedPanel,
                                                                                                    actionButton,
                                                                                                    contentLayout,
                                                                                                    footerDivider,
                                                                                                    includedForm,
                                                                                                    firstEditText,
                                                                                                    secondEditText,
                                                                                                    firstIconView,
                                                                                                    secondIconView,
                                                                                                    thirdIconView,
                                                                                                    fourthIconView,
                                                                                                    overlayLayout,
                                                                                                    mainLayout,
                                                                                                    markerList,
                                                                                                    mapView,
                                                                                                    mapMarker,
                                                                                                    spacerView,
                                                                                                    loadingBar,
                                                                                                    bottomDivider,
                                                                                                    firstLabel,
                                                                                                    secondLabel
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
        // Reached only after a lookup returned null. The message ends with the full resource name
        // that getResourceName gives for the ID held in id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater has no parent to build the root's layout parameters from until
     * the view is added somewhere.
     */
    public static MapScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here. The attach happens through addView, and
        // bind then runs on that same view object.
        View view = inflater.inflate(LayoutRes.mapScreen2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * Returns the same root as getRoot.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
