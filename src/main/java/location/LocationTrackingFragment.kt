/*
 * Shows a location-permission prompt whose description and requested permissions depend on
 * FeatureFlags.locationTracking and the API level. Both launchers are registered as field
 * initializers while the fragment is constructed, which the Activity Result API requires before
 * the fragment is created. The turn-on button launches one of them. Every path, whether the later
 * button or any permission result, hands control back to the host AllowPermissionsActivity through
 * continueAfterPermissions.
 */
package location

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.extensions.htmlToSpanned
import app.ui.binding.ActionRowBinding2
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity

/**
 * Fragment for requesting location tracking permissions.
 *
 * Displays information about location tracking permissions and lets the user grant them.
 * The requested permissions depend on the API level and the location tracking setting.
 */
class LocationTrackingFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: ActionRowBinding2? = null

    /**
     * Launched only below API 30 when the flag is 1.
     */
    private val backgroundPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onBackgroundResult)

    /**
     * Launched on API 30 and above for every flag value, and below API 30 when the flag is 2.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionResult)

    private fun getBinding(): ActionRowBinding2 {
        return checkNotNull(binding)
    }

    companion object {
        fun newInstance(): LocationTrackingFragment {
            return LocationTrackingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionRowBinding2.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy reachable.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().secondaryText.text = LocalizedLabels.translate("location_tracking_permissions")
        getBinding().firstButton.text = LocalizedLabels.translate("later").uppercase(LocalizedLabels.getCurrentLocale())
        getBinding().secondButton.text = LocalizedLabels.translate("turn_on").uppercase(LocalizedLabels.getCurrentLocale())
        // Flag values other than 1 and 2 leave primaryText as inflated.
        when (FeatureFlags.locationTracking) {
            2 -> getBinding().primaryText.text = LocalizedLabels.translate("location_tracking_description_1").htmlToSpanned()
            1 -> when {
                // For flag 1, API 30 and above shows description 3, and older versions show
                // description 2.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> getBinding().primaryText.text = LocalizedLabels.translate("location_tracking_description_3").htmlToSpanned()
                else -> getBinding().primaryText.text = LocalizedLabels.translate("location_tracking_description_2").htmlToSpanned()
            }
        }
        getBinding().secondButton.setOnClickListener(::requestPermissions)
        getBinding().firstButton.setOnClickListener(::onLaterClick)
    }

    /**
     * Requests appropriate location permissions based on Android version.
     */
    private fun requestPermissions(view: View) {
        val fineLocation = "android.permission.ACCESS_FINE_LOCATION"
        val coarseLocation = "android.permission.ACCESS_COARSE_LOCATION"
        val activityRecognition = "android.permission.ACTIVITY_RECOGNITION"
        val backgroundLocation = "android.permission.ACCESS_BACKGROUND_LOCATION"
        // API 30 and above requests fine, coarse and activity recognition regardless of the flag.
        // Below that, for example, API 29 with flag 1 requests fine, activity recognition and
        // background location through backgroundPermissionLauncher. API 28 with flag 1 requests
        // fine only, and API 28 with flag 2 requests fine and coarse. Flag values other than 1 and
        // 2 launch nothing below API 30.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> permissionLauncher.launch(
                arrayOf(fineLocation, coarseLocation, activityRecognition)
            )
            else -> when(FeatureFlags.locationTracking) {
                1 -> {
                    val list = mutableListOf(fineLocation)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        list.add(activityRecognition)
                        list.add(backgroundLocation)
                    }
                    backgroundPermissionLauncher.launch(list.toTypedArray())
                }
                2 -> {
                    val list = mutableListOf(fineLocation, coarseLocation)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        list.add(activityRecognition)
                    }
                    permissionLauncher.launch(list.toTypedArray())
                }
            }
        }
    }

    /**
     * Skips the request entirely; the host must be an AllowPermissionsActivity or the cast throws
     * ClassCastException.
     */
    private fun onLaterClick(view: View) {
        (requireActivity() as AllowPermissionsActivity).continueAfterPermissions()
    }

    /**
     * Handles result of background permissions request and continues flow.
     */
    private fun onBackgroundResult(permissions: Map<String, Boolean>) {
        (requireActivity() as AllowPermissionsActivity).continueAfterPermissions()
    }

    /**
     * Handles result of permissions request and continues flow.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        (requireActivity() as AllowPermissionsActivity).continueAfterPermissions()
    }
}
