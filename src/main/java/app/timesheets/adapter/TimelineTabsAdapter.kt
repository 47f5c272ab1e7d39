/*
 * Supplies three ViewPager2 pages: overview, a time entry detail page, and job codes for every
 * position from 2 up. It is built from a FragmentManager and Lifecycle rather than a parent
 * fragment. createFragment records each page it builds in fragments by position. The page can be
 * read back through fragmentAt, which returns null while the page is missing, or through
 * getFragmentAt. createTabView labels tabs from titles at the same position.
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.extensions.normalizeForSearch
import app.config.LocalizedLabels
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringRes
import app.teams.ui.JobCodesFragment
import app.teams.ui.TimeEntryDetailFragment
import app.timesheet.TimesheetDetailsFragment

class TimelineTabsAdapter(mContext: Context, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val context : Context = mContext
    /**
     * Same order as createFragment: overview, timeline, job codes. Only the last label passes
     * through normalizeForSearch.
     */
    private var titles: ArrayList<String?> =  arrayListOf(LocalizedLabels.translate("overview"),LocalizedLabels.translate("timeline"),LocalizedLabels.translate("job_codes").normalizeForSearch())
    /**
     * Holds only pages built through createFragment on this instance; a second build for a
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
                fragment = TimeEntryDetailFragment.newInstance()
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
    override fun getItemCount() = 3

    /**
     * The cast to a non-null Fragment throws when the position has no recorded page. fragmentAt
     * returns null instead.
     */
    fun getFragmentAt(position: Int) = fragments[position] as Fragment

    /** The page at position, or null while it is not created yet. */
    fun fragmentAt(position: Int): Fragment? = fragments[position]

    fun createTabView(inflater: LayoutInflater, position: Int): View {
        val view = inflater.inflate(LayoutRes.i1, null)
        val text = view.findViewById<TextView>(ResourceIds.ux)
        text.text = titles[position]
        // Only the first tab is given the medium typeface and colour.
        if(position == 0){
            text.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            text.setTextColor(ContextCompat.getColor(context,StringRes.n))
        }
        return view
    }
}
