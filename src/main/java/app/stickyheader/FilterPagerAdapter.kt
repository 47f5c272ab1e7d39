/*
 * A ViewPager2 adapter with a fixed page count. createFragment builds a new filter fragment for
 * each requested position and hands it its args in a Bundle under that fragment's own fixed key.
 */
package app.stickyheader

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import shifts.filter.ShiftJobCodeFilterFragment
import shifts.filter.ShiftJobCodeFilterFragmentArgs
import shifts.filter.ShiftJobSiteFilterFragment
import shifts.filter.ShiftJobSiteFilterFragmentArgs
import shifts.filter.ShiftMemberFilterFragment
import shifts.filter.ShiftMemberFilterFragmentArgs

/** Pages of the shift filter sheet: 0 members, 1 job codes, 2 job sites, each with its own args. */
class FilterPagerAdapter(
    fragment: Fragment,
    private val memberArgs: ShiftMemberFilterFragmentArgs,
    private val jobCodeArgs: ShiftJobCodeFilterFragmentArgs,
    private val jobSiteArgs: ShiftJobSiteFilterFragmentArgs
) : FragmentStateAdapter(fragment) {

    /**
     * Must stay in step with createFragment: a fourth page would fall into its else branch and
     * show job sites again.
     */
    override fun getItemCount() = 3

    /**
     * Position 2, and any position other than 0 or 1, gets the job-site page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ShiftMemberFilterFragment().apply { arguments = Bundle().apply { putSerializable("SHIFT_MEMBER_FILTER_FRAGMENT_ARGS", memberArgs) } }
        1 -> ShiftJobCodeFilterFragment().apply { arguments = Bundle().apply { putSerializable("SHIFT_JOB_CODE_FILTER_FRAGMENT_ARGS", jobCodeArgs) } }
        else -> ShiftJobSiteFilterFragment().apply { arguments = Bundle().apply { putSerializable("SHIFT_JOB_SITE_FILTER_FRAGMENT_ARGS", jobSiteArgs) } }
    }
}
