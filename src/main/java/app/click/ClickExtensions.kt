package app.click

import android.view.View
import app.ui.util.ViewClickHelper

/** Click listener on a view, as the report rows set it. */
fun View.setOnClick(onClick: (View) -> Unit) = ViewClickHelper.setOnClick(this, onClick)
