/*
 * Shows the notifications step of the permissions flow. On API 33 and above the button asks for
 * POST_NOTIFICATIONS, and below that it goes straight on. The launcher is registered when the
 * fragment is built, and its result is ignored. Both paths end in moveOn, which hands control back
 * to the hosting AllowPermissionsActivity.
 */
package app.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import app.ui.binding.ButtonRowBinding3
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity

/**
 * Permissions-flow step that asks for the notifications permission (a runtime permission from
 * API 33); granted or not, the flow then moves on.
 */
class NotificationPermissionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below hold only between
     * those two calls.
     */
    private var binding: ButtonRowBinding3? = null

    /**
     * Kept as a field so it is registered before the fragment starts, as the activity result API
     * requires. The callback moves on whether or not the permission was granted.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { moveOn() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRowBinding3.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleText.text = LocalizedLabels.translate("allow_notifications_title")
        binding!!.subtitleText.text = LocalizedLabels.translate("allow_notifications_description")
        // The label is upper-cased with the locale LocalizedLabels reports, not the device
        // default.
        binding!!.primaryButton.text = LocalizedLabels.translate("turn_on").uppercase(LocalizedLabels.getCurrentLocale())
        binding!!.primaryButton.setOnClickListener {
            // Below API 33 notifications need no runtime permission, so no dialog is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                moveOn()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to a destroyed view.
        binding = null
    }

    /**
     * The host must be AllowPermissionsActivity, because any other host makes this cast throw.
     */
    private fun moveOn() {
        (requireActivity() as AllowPermissionsActivity).advanceOnboarding()
    }

    companion object {
        fun newInstance() = NotificationPermissionFragment()
    }
}
