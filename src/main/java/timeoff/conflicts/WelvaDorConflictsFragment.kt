package timeoff.conflicts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.LocalizedLabels
import tech.branozo.atto.R

/**
 * Shown when approving a time-off request ran into the member's shifts or other time off: how
 * many of each stand in the way.
 */
class WelvaDorConflictsFragment : Fragment() {

    private val args by lazy { requireArguments().getSerializable(ARGS_KEY) as WelvaDorConflictsFragmentArgs }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = LocalizedLabels.translateId(R.string.timeOffConflictsTitle) +
                "\n${args.conflict.shifts.size} / ${args.conflict.timeOffs.size}"
        }

    companion object {
        private const val ARGS_KEY = "WelvaDorConflictsFragmentArgs"

        fun newInstance(args: WelvaDorConflictsFragmentArgs) = WelvaDorConflictsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
        }
    }
}
