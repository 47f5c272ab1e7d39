/*
 * Holds one bottom navigation tab: its id, title, icon resource and fragment.
 */
package app.navigation

import androidx.fragment.app.Fragment

data class BottomNavigationEntity(val id: String, val tabTitle: String, val tabIcon: Int, val fragment: Fragment)
