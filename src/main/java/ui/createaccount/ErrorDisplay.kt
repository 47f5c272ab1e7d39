/*
 * Styles the create-account terms checkbox: a text colour and an end icon from the given
 * resources, both resolved with the caller's context.
 */
package ui.createaccount

import android.content.Context
import androidx.core.content.ContextCompat

/** The terms line of the create-account form: its colour and icon; ticking the box clears its error. */
internal object ErrorDisplay {
    fun show(fragment: CreateAccountFragment, context: Context, colorRes: Int, drawableRes: Int) {
        val box = fragment.binding.checkBox
        box.setTextColor(ContextCompat.getColor(context, colorRes))
        box.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        // Only a ticked box loses its error; an unticked box keeps whatever error it had.
        if (box.isChecked) box.error = null
    }
}
