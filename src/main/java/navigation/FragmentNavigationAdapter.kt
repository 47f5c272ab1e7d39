/*
 * Supplies ViewPager2 pages from a list of BottomNavigationEntity, one fragment per entry, and
 * builds the matching tab view with icon and title for each position. Each fragment handed out is
 * remembered by position, so callers can reach it later through getFragmentAt.
 */
package navigation

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.BottomNavigationEntity
import app.res.LayoutRes
import app.res.ResourceIds

class FragmentNavigationAdapter(
    fragmentActivity: FragmentActivity,
    private val navigationEntities: List<BottomNavigationEntity>
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Holds only positions this instance has created through createFragment; getFragmentAt returns
     * null for every other position.
     */
    private var fragmentCache: SparseArray<Fragment> = SparseArray()

    override fun createFragment(position: Int): Fragment {
        val fragment = navigationEntities[position].fragment
        // A repeat call for the same position overwrites the earlier entry.
        fragmentCache.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return navigationEntities.size
    }

    fun getFragmentAt(position: Int): Fragment? {
        return fragmentCache.get(position)
    }

    fun createTabView(inflater: LayoutInflater, position: Int): View {
        // Inflated with no parent, so the view is returned unattached for the caller to place in a
        // tab.
        val font = inflater.inflate(LayoutRes.t0, null)
        val navigationEntity = navigationEntities[position]

        font.findViewById<ImageView>(ResourceIds.jc).setImageResource(navigationEntity.tabIcon)
        font.findViewById<TextView>(ResourceIds.Ls).text = navigationEntity.tabTitle

        return font
    }

}
