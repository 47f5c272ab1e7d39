/*
 * Binds the add_new_drive layout to fourteen typed fields: a save button, the root again as
 * contentLayout, seven of the app's own view classes (date, fees, footer, start-end, map, notes
 * and member select), a back button, two LinearLayouts, a progress bar and a title text. bind
 * walks thirteen ID lookups in a fixed order, each nested inside the previous success. The first
 * null falls through to a NullPointerException that names its ID. Both inflate overloads end in
 * bind, so a returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexDateView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexFooterView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexMapView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexNotesView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.NewDriveFeesAndTollsView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.NewDriveStartEndLocationView;
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.SelectMemberView;

public final class ValroMexBinding {
    /**
     * The view passed to bind; contentLayout holds the same object.
     */
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Not a child lookup: bind fills it by casting rootView, so it is identical to root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ValroMexDateView dateView;

    @NonNull
    public final NewDriveFeesAndTollsView feesView;

    @NonNull
    public final ValroMexFooterView footerView;

    @NonNull
    public final NewDriveStartEndLocationView startEndView;

    @NonNull
    public final ValroMexMapView mapView;

    @NonNull
    public final ValroMexNotesView notesView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SelectMemberView memberSelectView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ValroMexBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton saveButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ValroMexDateView dateView,
            @NonNull NewDriveFeesAndTollsView feesView,
            @NonNull ValroMexFooterView footerView,
            @NonNull NewDriveStartEndLocationView startEndView,
            @NonNull ValroMexMapView mapView,
            @NonNull ValroMexNotesView notesView,
            @NonNull ImageButton backButton,
            @NonNull LinearLayout detailsLayout,
            @NonNull ProgressBar progressBar,
            @NonNull SelectMemberView memberSelectView,
            @NonNull TextView titleText,
            @NonNull LinearLayout footerLayout
    ) {
        this.root = root;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.dateView = dateView;
        this.feesView = feesView;
        this.footerView = footerView;
        this.startEndView = startEndView;
        this.mapView = mapView;
        this.notesView = notesView;
        this.backButton = backButton;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.memberSelectView = memberSelectView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ValroMexBinding bind(@NonNull View rootView) {
        // The save button is checked first, and the root cast for contentLayout happens only after
        // it is found, so a layout without it fails with this ID even if the root is the wrong
        // type.
        int id = ResourceIds.add_new_drive_save_button;
        AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton != null) {
            // Casting here, before the other twelve lookups, means a root that is not a
            // ConstraintLayout throws ClassCastException at this line rather than after the
            // remaining views are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds.add_new_drive_date;
            // Each view type comes from the generic lookup's inferred cast, so a view of a
            // different class under one of these IDs throws ClassCastException instead of reaching
            // the null check.
            ValroMexDateView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView != null) {
                id = ResourceIds.add_new_drive_fees;
                NewDriveFeesAndTollsView feesView = ViewBindings.findChildViewById(rootView, id);
                if (feesView != null) {
                    id = ResourceIds.add_new_drive_footer;
                    ValroMexFooterView footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null) {
                        id = ResourceIds.add_new_drive_start_end;
                        NewDriveStartEndLocationView startEndView = ViewBindings.findChildViewById(rootView, id);
                        if (startEndView != null) {
                            id = ResourceIds.add_new_drive_map;
                            ValroMexMapView mapView = ViewBindings.findChildViewById(rootView, id);
                            if (mapView != null) {
                                id = ResourceIds.add_new_drive_notes;
                                ValroMexNotesView notesView = ViewBindings.findChildViewById(rootView, id);
                                if (notesView != null) {
                                    id = ResourceIds.add_new_drive_back_button;
                                    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                                    if (backButton != null) {
                                        id = ResourceIds.add_new_drive_details;
                                        // The two LinearLayout fields come from different IDs:
                                        // add_new_drive_details here and
                                        // add_new_drive_footer_layout at the end of the chain.
                                        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (detailsLayout != null) {
                                            // This lookup uses the shared progress_bar ID rather
                                            // than an add_new_drive_ one, the same ID
                                            // MainContentBinding reads, so the layout must declare
                                            // that exact ID.
                                            id = ResourceIds.progress_bar;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {
                                                id = ResourceIds.add_new_drive_member_select;
                                                SelectMemberView memberSelectView = ViewBindings.findChildViewById(rootView, id);
                                                if (memberSelectView != null) {
                                                    id = ResourceIds.add_new_drive_title;
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = ResourceIds.add_new_drive_footer_layout;
                                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (footerLayout != null) {
                                                            // Reached only after all thirteen lookups returned
                                                            // views; the same root instance fills both the root
                                                            // and contentLayout parameters.
                                                            return new ValroMexBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    saveButton,
                                                                    contentLayout,
                                                                    dateView,
                                                                    feesView,
                                                                    footerView,
                                                                    startEndView,
                                                                    mapView,
                                                                    notesView,
                                                                    backButton,
                                                                    detailsLayout,
                                                                    progressBar,
                                                                    memberSelectView,
                                                                    titleText,
                                                                    footerLayout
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
        // For example, if the notes view is absent, the save button through the map view have been
        // found, and id holds add_new_drive_notes, so the message names that resource.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Convenience overload that inflates with no parent and no attachment, so the root receives no
     * layout params until it is added to a parent.
     */
    public static ValroMexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValroMexBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false even when attachToParent is true, so inflate returns the layout
        // root itself and bind never receives the parent.
        View root = inflater.inflate(LayoutRes.add_new_drive, parent, false);
        // Requires a non-null parent when true, since addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
