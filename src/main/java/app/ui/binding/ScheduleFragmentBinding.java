/*
 * Gives typed access to a schedule fragment layout with a LinearLayout root. The layout holds two
 * included layouts, each wrapped in its own binding, plus a floating add button, a coordinator
 * layout and two RelativeLayout panels. It also holds a fragment container, a ViewStub, a progress
 * bar and badge views. inflate builds the tree from LayoutRes.schedule_fragment and passes it to
 * bind. bind checks every ID in order, throws a NullPointerException naming the first absent one,
 * and casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ScheduleFragmentBinding {

    private final LinearLayout rootLayout;

    /**
     * Wraps the include found under ResourceIds.header in DayViewToolbarBinding.
     */
    public final DayViewToolbarBinding toolbarBinding;
    /**
     * Wraps the include found under ResourceIds.bottom_layout in RecyclerContainerBinding.
     */
    public final RecyclerContainerBinding bottomBinding;
    public final FloatingActionButton addButton;
    public final TextView titleText;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ImageView iconImage;
    public final FragmentContainerView fragmentContainer;
    /**
     * Holds the ViewStub as bind found it. A ViewStub replaces itself in the hierarchy once
     * inflated, so after that this field no longer refers to a view in the tree.
     */
    public final ViewStub stubView;
    public final ProgressBar progressBar;
    public final ImageView badgeImage;
    /**
     * Looked up under ResourceIds.label, the same ID CheckableRowBinding uses for its labelText.
     */
    public final TextView badgeText;

    private ScheduleFragmentBinding(LinearLayout rootLayout, DayViewToolbarBinding toolbarBinding, RecyclerContainerBinding bottomBinding, FloatingActionButton addButton, TextView titleText, CoordinatorLayout coordinatorLayout, RelativeLayout leftPanel, RelativeLayout rightPanel, ImageView iconImage, FragmentContainerView fragmentContainer, ViewStub stubView, ProgressBar progressBar, ImageView badgeImage, TextView badgeText) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.bottomBinding = bottomBinding;
        this.addButton = addButton;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.iconImage = iconImage;
        this.fragmentContainer = fragmentContainer;
        this.stubView = stubView;
        this.progressBar = progressBar;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * No-parent overload; the caller must attach the returned root itself.
     */
    public static ScheduleFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only supplies layout params. The root is added in the next step when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(LayoutRes.schedule_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleFragmentBinding bind(@NonNull View rootView) {
        // The toolbar include is found under ResourceIds.header, and its root is wrapped by
        // DayViewToolbarBinding.bind, so that class resolves the include's children.
        View toolbarBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.header);
        if (toolbarBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.header)));
        }
        DayViewToolbarBinding toolbarBinding = DayViewToolbarBinding.bind(toolbarBindingView);
        View bottomBindingView = ViewBindings.findChildViewById(rootView, ResourceIds.bottom_layout);
        if (bottomBindingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.bottom_layout)));
        }
        RecyclerContainerBinding bottomBinding = RecyclerContainerBinding.bind(bottomBindingView);
        FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, ResourceIds.add_button);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.add_button)));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, ResourceIds.title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.title)));
        }
        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, ResourceIds.coordinator_layout);
        if (coordinatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.coordinator_layout)));
        }
        RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, ResourceIds.left_panel);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.left_panel)));
        }
        RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, ResourceIds.right_panel);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.right_panel)));
        }
        ImageView iconImage = ViewBindings.findChildViewById(rootView, ResourceIds.icon_image);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.icon_image)));
        }
        // FragmentContainerView is found like any other child. This step only takes a reference
        // and places no fragment in the container.
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, ResourceIds.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.fragment_container)));
        }
        // A ViewStub can be found only while it is still in the tree, so bind must run before the
        // stub is inflated or this lookup fails.
        ViewStub stubView = ViewBindings.findChildViewById(rootView, ResourceIds.stub_view);
        if (stubView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.stub_view)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, ResourceIds.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.progress_bar)));
        }
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, ResourceIds.badge_image);
        if (badgeImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.badge_image)));
        }
        TextView badgeText = ViewBindings.findChildViewById(rootView, ResourceIds.label);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(ResourceIds.label)));
        }
        // The root is cast to LinearLayout only after all thirteen lookups have succeeded.
        return new ScheduleFragmentBinding((LinearLayout) rootView, toolbarBinding, bottomBinding, addButton, titleText, coordinatorLayout, leftPanel, rightPanel, iconImage, fragmentContainer, stubView, progressBar, badgeImage, badgeText);
    }
}
