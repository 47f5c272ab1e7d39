package app.ui.util

import android.view.View

/** Sets a row's click handler (the filter lists' adapters call it). */
object ViewClickHelper {
    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setOnClickListener(onClick)
}
