/*
 * Binds the mileage tracking screen: an app bar with back button, title and subtitle, a progress
 * bar, and custom activation and settings views, all under a ConstraintLayout root. inflate
 * creates the tree from LayoutIds.mileageTracking and passes it to bind. bind looks up the seven
 * ids in order and returns a binding only when all are present. Otherwise it throws with the first
 * missing id's resource name. The binding sets no visibility or state on these views; it only
 * holds references to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import tech.branozo.atto.ui.settings.mileageTracker.presentation.view.MileageTrackingActivationView;
import tech.branozo.atto.ui.settings.mileageTracker.presentation.view.MileageTrackingSettingsView;

public final class MileageTrackingBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Custom view classes are cast directly, so the layout must declare these classes, or
     * subclasses of them, at those ids.
     */
    public final MileageTrackingActivationView activationView;
    public final ProgressBar progress;
    public final MileageTrackingSettingsView settingsView;
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView subtitleText;

    private MileageTrackingBinding(ConstraintLayout rootLayout,
            MileageTrackingActivationView activationView, ProgressBar progress,
            MileageTrackingSettingsView settingsView, AppBarLayout appBar,
            ImageButton backButton, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.activationView = activationView;
        this.progress = progress;
        this.settingsView = settingsView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * id is reassigned before each search, so after a failure it names the view that was missing.
     * For example, if mileageBackButton is absent, the four earlier views were found and the
     * message names that id. A found view of the wrong class throws ClassCastException at its
     * cast.
     */
    public static MileageTrackingBinding bind(View nativeTree) {
        int id = ResourceIds.activationView;
        MileageTrackingActivationView activationView = (MileageTrackingActivationView) ViewBindings.findChildViewById(nativeTree, id);
        if (activationView != null) {
            id = ResourceIds.mileageProgress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(nativeTree, id);
            if (progress != null) {
                id = ResourceIds.settingsView;
                MileageTrackingSettingsView settingsView = (MileageTrackingSettingsView) ViewBindings.findChildViewById(nativeTree, id);
                if (settingsView != null) {
                    id = ResourceIds.mileageAppBar;
                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(nativeTree, id);
                    if (appBar != null) {
                        id = ResourceIds.mileageBackButton;
                        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(nativeTree, id);
                        if (backButton != null) {
                            id = ResourceIds.mileageTitleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                            if (titleText != null) {
                                id = ResourceIds.mileageSubtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(nativeTree, id);
                                if (subtitleText != null) {
                                    // Constructed only after all lookups succeed; the root cast
                                    // fails with ClassCastException if the inflated root is not a
                                    // ConstraintLayout.
                                    return new MileageTrackingBinding((ConstraintLayout) nativeTree, activationView, progress, settingsView, appBar, backButton, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name lookup itself throws Resources.NotFoundException for an id unknown to
        // the resources.
        String resourceName = nativeTree.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MileageTrackingBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static MileageTrackingBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        // Attaching is left to the addView call below, which needs a non-null viewGroup when
        // attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.mileageTracking, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        // Returns the view bind received.
        return rootLayout;
    }
}
