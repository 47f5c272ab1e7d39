/*
 * Supplies the pages of a time-off filter ViewPager2. With showFourTabs set there are three pages
 * (members, status, dates); otherwise there are two (status, dates). Each page is a new fragment
 * whose arguments Bundle holds the matching Args object, serialized under a fixed key.
 */
package app.reports.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import timeoff.filter.TimeOffDateFilterFragment
import timeoff.filter.TimeOffDateFilterFragmentArgs
import timeoff.filter.TimeOffMemberFilterFragment
import timeoff.filter.TimeOffMemberFilterFragmentArgs
import timeoff.filter.TimeOffStatusFilterFragment
import timeoff.filter.TimeOffStatusFilterFragmentArgs

class FilterPagerAdapter(
    fragment: Fragment,
    private val selectedMembers: TimeOffMemberFilterFragmentArgs,
    private val selectedStatus: TimeOffStatusFilterFragmentArgs,
    private val selectedDates: TimeOffDateFilterFragmentArgs,
    private val showFourTabs: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * A true flag gives 3 pages and false gives 2; these counts must match the positions the two
     * builders accept, because any other position throws.
     */
    override fun getItemCount() = if (showFourTabs) 3 else 2

    override fun createFragment(position: Int): Fragment {
        return if (showFourTabs) createThreeTabFragment(position) else createTwoTabFragment(position)
    }

    private fun createThreeTabFragment(position: Int): Fragment {
        return when (position) {
            0 -> createMemberFragment()
            1 -> createStatusFragment()
            2 -> createDateFragment()
            else -> throw IllegalStateException("Unexpected position $position")
        }
    }

    /**
     * Without the member page, status moves to position 0 and dates to position 1. For example,
     * position 1 gives a date page here but a status page in the three-page layout.
     */
    private fun createTwoTabFragment(position: Int): Fragment {
        return when (position) {
            0 -> createStatusFragment()
            1 -> createDateFragment()
            else -> throw IllegalStateException("Unexpected position $position")
        }
    }

    private fun createMemberFragment(): Fragment {
        return TimeOffMemberFilterFragment().apply {
            arguments = Bundle().apply {
                putSerializable("TIME_OFF_MEMBER_FILTER_FRAGMENT_ARGS", selectedMembers)
            }
        }
    }

    private fun createStatusFragment(): Fragment {
        return TimeOffStatusFilterFragment().apply {
            arguments = Bundle().apply {
                putSerializable("TIME_OFF_STATUS_FILTER_FRAGMENT_ARGS", selectedStatus)
            }
        }
    }

    private fun createDateFragment(): Fragment {
        return TimeOffDateFilterFragment().apply {
            arguments = Bundle().apply {
                putSerializable("TIME_OFF_DATE_FILTER_FRAGMENT_ARGS", selectedDates)
            }
        }
    }
}
