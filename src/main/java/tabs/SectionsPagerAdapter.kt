/*
 * Supplies two pages to a ViewPager2: position 0 creates a location-tracking fragment and any
 * other position a storage-permission fragment, each built by newInstance when requested.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import location.LocationTrackingFragment
import permission.StoragePermissionFragment

class SectionsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LocationTrackingFragment.newInstance()
            else -> StoragePermissionFragment.newInstance()
        }
    }

    /**
     * Fixed at two, so only positions 0 and 1 are requested.
     */
    override fun getItemCount(): Int = 2
}
