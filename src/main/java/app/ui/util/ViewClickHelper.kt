/*
 * Both forms end in View.setOnClickListener, so a new handler replaces the view's previous one.
 */
package app.ui.util

import android.view.View

/** Sets a row's click handler (the filter lists' adapters call it). */
object ViewClickHelper {
    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setOnClickListener(onClick)
}

// The team list rows set their click handler in this form.
fun View.setOnClick(onClick: (View) -> Unit) = ViewClickHelper.setOnClick(this, onClick)
