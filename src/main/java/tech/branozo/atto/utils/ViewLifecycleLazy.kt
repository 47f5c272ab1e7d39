/*
 * A fragment property delegate that creates its value on first read and clears it when the view
 * lifecycle reaches onDestroy, so each new view gets a new value.
 */
package tech.branozo.atto.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A value made from the fragment's view on first use and dropped when that view is destroyed.
 */
fun <T : Any> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var value: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            value?.let { return it }
            val created = initialise()
            // viewLifecycleOwner throws when the fragment has no view, so the first read must
            // happen between onCreateView and onDestroyView.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            value = created
            return created
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // After this, the next read calls initialise again and registers with the new view's
            // lifecycle.
            value = null
        }
    }
