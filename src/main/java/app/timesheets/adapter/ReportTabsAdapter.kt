/*
 * Supplies the four ViewPager2 pages of a report screen and a tab view for each. createFragment
 * builds a new page for positions 0 to 2 and sends every other position to the job codes page.
 * Each page it builds is recorded in fragments under its position, so getFragmentAt can hand it
 * back later. createTabView takes its label from titles at the same position, so titles,
 * createFragment and getItemCount must stay in step.
 */
package app.timesheets.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.extensions.normalizeForSearch
import app.config.LocalizedLabels
import app.mileage.drives.MileageDrivesFragment
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import app.teams.ui.JobCodesFragment
import app.teams.ui.WorkHoursFragment
import app.timesheet.TimesheetDetailsFragment

class ReportTabsAdapter(mContext: Context, parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
    private val context : Context = mContext
    /**
     * The order is overview, work hours, mileage, job codes, matching createFragment. All but the
     * first label pass through normalizeForSearch. A position above 3 would throw here in
     * createTabView.
     */
    private var titles: ArrayList<String?> = arrayListOf(LocalizedLabels.translate("overview"),LocalizedLabels.translate("work_hours").normalizeForSearch(),LocalizedLabels.translate("mileage").normalizeForSearch(),LocalizedLabels.translate("job_codes").normalizeForSearch())
    /**
     * Maps a position to the last page createFragment built for it. A second call for the same
     * position overwrites the entry.
     */
    private var fragments: SparseArray<Fragment> = SparseArray()

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        when(position){
            0 -> {
                fragment = TimesheetDetailsFragment.newInstance()
                fragments.put(position,fragment)
            }
            1 -> {
                fragment = WorkHoursFragment.newInstance()
                fragments.put(position,fragment)
            }
            2 -> {
                fragment = MileageDrivesFragment.newInstance()
                fragments.put(position,fragment)
            }

            else -> {
                fragment = JobCodesFragment.newInstance()
                fragments.put(position,fragment)
            }
        }
        return fragment
    }

    /**
     * Must equal titles.size.
     */
    override fun getItemCount() = 4

    /**
     * Returns null for a position not created yet.
     */
    fun getFragmentAt(position: Int): Fragment? = fragments[position]

    fun createTabView(inflater: LayoutInflater, position: Int): View {
        // With a null root, the layout params of the inflated root are not applied.
        val view = inflater.inflate(LayoutRes.i1, null)
        val text = view.findViewById<TextView>(ResourceIds.ux)
        text.text = titles[position]
        // Only the first tab gets this typeface and colour; the others keep what the layout
        // defines.
        if(position == 0){
            text.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            text.setTextColor(ContextCompat.getColor(context,StringRes.n))
        }
        return view
    }
}
