/*
 * Extensions that switch a view between VISIBLE and GONE or INVISIBLE, either directly or from a
 * predicate.
 */
package app.extensions

import android.view.View

/**
 * GONE removes the view from layout, so nearby views can take its space.
 */
fun View.hideView() {
  visibility = View.GONE
}

fun View.showView() {
  visibility = View.VISIBLE
}

/** Visible when the predicate returns true, otherwise [View.GONE]. */
infix fun View.setVisibleWhen(predicate: () -> Boolean) {
  // The predicate runs once, during this call; later changes to what it reads do not update the
  // view until the function is called again.
  if (predicate()) visibility = View.VISIBLE else visibility = View.GONE
}

/** Visible when the predicate returns true, otherwise [View.INVISIBLE]. */
infix fun View.setVisibleOrInvisibleWhen(predicate: () -> Boolean) {
  // INVISIBLE keeps the view's space in the layout, so nearby views do not shift.
  if (predicate()) visibility = View.VISIBLE else visibility = View.INVISIBLE
}

/** [View.GONE] when the predicate returns true, otherwise visible. */
fun View.goneIf(predicate: () -> Boolean) {
  // The inverse of setVisibleWhen.
  visibility = if (predicate()) View.GONE else View.VISIBLE
}
