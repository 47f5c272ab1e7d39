/*
 * Shorthand for setting view visibility and for showing the keyboard. GONE removes the view from
 * layout while INVISIBLE keeps its space, which is the difference between visibleOrGone and
 * visibleOrInvisible. showSoftKeyboard asks the input method to show only after the view actually
 * takes focus.
 */
package com.solvinia.chat.utils.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}


fun View.visibleOrGone(predicate: () -> Boolean) {
    if ( predicate.invoke()) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.visibleOrInvisible(predicate: () -> Boolean) {
    if ( predicate.invoke() ) {
        visibility = View.VISIBLE
    } else {
        visibility = View.INVISIBLE
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.showSoftKeyboard(context: Context) {
    if (requestFocus()) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
