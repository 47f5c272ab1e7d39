/*
 * Shows one drive as a full-screen dialog. newInstance puts a LanlaDexFullScreenArgs into the
 * arguments bundle, and args reads it back lazily. onCreateView inflates the binding, and
 * onViewCreated gives the track points to the map view and fills the text fields. onStart
 * stretches the dialog window to fill its parent, and the back button dismisses the dialog.
 */
package lanladex.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import app.res.LayoutRes
import app.res.ResourceIdsSecondary
import app.ui.binding.LanlaDexBinding
import tech.branozo.atto.ui.mileagetracking.lanladex.presentation.fullscreen.views.LanlaDexFullScreenMapView

class LanlaDexFullScreenFragment :
    DialogFragment(
        LayoutRes.fragment_drive_details_full_screen
    ) {

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: LanlaDexBinding

    private val binding get() = _binding

    companion object {

        private const val KEY_DRIVE_DETAILS_ARGUMENT = "DRIVE_DETAILS_ARGUMENT"

        fun newInstance(lanlaDexArgs: LanlaDexFullScreenArgs):
                LanlaDexFullScreenFragment {
            return LanlaDexFullScreenFragment().apply {
                arguments = Bundle().apply {
                    // Because the data travels in arguments, the framework can restore it when it
                    // recreates the fragment; every TrackPoint must be Serializable for that to
                    // work.
                    putSerializable(KEY_DRIVE_DETAILS_ARGUMENT, lanlaDexArgs)
                }
            }
        }
    }

    /**
     * Parsed on first access, so it needs the fragment to have been built through newInstance.
     */
    private val args by lazy {
        parseArgs()
    }

    private fun parseArgs(): LanlaDexFullScreenArgs {
        // requireArguments throws IllegalStateException when no bundle was set, and the cast
        // throws if the key is missing or holds another type.
        return requireArguments().getSerializable(KEY_DRIVE_DETAILS_ARGUMENT) as LanlaDexFullScreenArgs
    }

    @StyleRes
    override fun getTheme(): Int = ResourceIdsSecondary.FullScreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LanlaDexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after the dialog has been created, so the size is set here
        // rather than in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = args

        binding.mapView.bind(
            viewEntity = LanlaDexFullScreenMapView.ViewEntity(
                points = data.points
            )
        )
        binding.startText.setText(data.startAddress)
        binding.endText.setText(data.startTime)
        binding.distanceText.setText(data.endAddress)
        binding.durationText.setText(data.endTime)
        binding.addressText.setText(data.date)
        binding.noteText.setText(data.currentUserName)

        binding.backButton.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        dismiss()
    }
}
