/*
 * Hands ViewPager2 a fixed list of ready-made fragments, one per page, so the page count is the
 * list size.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the account setup pager, one fragment per step not done yet. */
class SetupPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /**
     * Unlike createFragment, this returns null for an out-of-range position instead of throwing.
     */
    fun getFragment(position: Int): Fragment? = fragments.getOrNull(position)
}
