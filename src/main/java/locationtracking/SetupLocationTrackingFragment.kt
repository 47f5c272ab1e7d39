/*
 * Builds its page in code: a translated heading and one radio button per tracking mode, with
 * modeIds tying each generated button id to its mode. The host reads the choice through
 * getSelectedLocationTracking and may clear it with onStepSkipped. After onDestroyView the getter
 * returns null and onStepSkipped does nothing.
 */
package locationtracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.FeatureFlags
import app.config.LocalizedLabels

/**
 * Account setup page for the company's location tracking mode: 1 while on the clock, 2 only on
 * clock in/out, 0 never. The setup screen reads the choice when the step is saved.
 */
class SetupLocationTrackingFragment : Fragment() {

    private var modeGroup: RadioGroup? = null

    /** Radio button id -> tracking mode, in display order 1, 2, 0. */
    private val modeIds = LinkedHashMap<Int, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = LocalizedLabels.translate("location_tracking") })
        val group = RadioGroup(context)
        // Ids are generated anew for each new view, so the map is rebuilt rather than grown with
        // stale ids.
        modeIds.clear()
        listOf(1 to "while_on_the_clock", 2 to "only_on_clock_in_out", 0 to "never").forEach { (mode, label) ->
            val button = RadioButton(context).apply {
                id = View.generateViewId()
                text = LocalizedLabels.translate(label)
            }
            modeIds[button.id] = mode
            group.addView(button)
        }
        root.addView(group)
        modeGroup = group
        // Preselects the company's current mode. With FeatureFlags.locationTracking equal to 2,
        // the second button is checked; a value that matches no mode leaves every button
        // unchecked.
        modeIds.entries.firstOrNull { it.value == FeatureFlags.locationTracking }?.let { group.check(it.key) }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the group once the view is gone makes the getter return null instead of reading
        // a dead view.
        modeGroup = null
    }

    /** The chosen mode, or null when nothing is chosen. */
    fun getSelectedLocationTracking(): Int? = modeIds[modeGroup?.checkedRadioButtonId]

    /** A skipped step keeps the company's current mode, so the choice is cleared. */
    fun onStepSkipped() {
        modeGroup?.clearCheck()
    }

    companion object {
        fun newInstance() = SetupLocationTrackingFragment()
    }
}
