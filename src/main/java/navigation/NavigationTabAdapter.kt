/*
 * Feeds ViewPager2 one fragment per BottomNavigationEntity and makes each tab's view from the same
 * entry's icon and title. createFragment records every fragment it returns by position, which is
 * what getFragmentAt later reads.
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

class NavigationTabAdapter(
    fragmentActivity: FragmentActivity,
    private val navigationEntities: List<BottomNavigationEntity>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Filled only by createFragment below, so a position never created here yields null from
     * getFragmentAt.
     */
    private var fragmentCache: SparseArray<Fragment> = SparseArray()

    override fun createFragment(position: Int): Fragment {
        val fragment = navigationEntities[position].fragment
        // The newest fragment for a position replaces any earlier one.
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
        // No parent is given, so the inflated tab view stays detached until the caller adds it.
        val font = inflater.inflate(LayoutRes.t0, null)
        val navigationEntity = navigationEntities[position]

        font.findViewById<ImageView>(ResourceIds.jc).setImageResource(navigationEntity.tabIcon)
        font.findViewById<TextView>(ResourceIds.Ls).text = navigationEntity.tabTitle

        return font
    }

}
