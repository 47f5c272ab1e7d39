/*
 * Context extensions that pass the receiver as the first argument to the top-level snackbar
 * functions of the same names, anchored on parent and shown for duration.
 */
package app.extensions

import android.content.Context
import android.view.View

fun Context.showInfoSnackbar(parent: View, title: String, subtitle: String?, duration: Int) =
  showInfoSnackbar(this, parent, title, subtitle, duration)

fun Context.showSuccessSnackbar(parent: View, title: String, subtitle: String?, duration: Int) =
  showInfoSnackbar(this, parent, title, subtitle, duration)

fun Context.showErrorSnackbar(parent: View, title: String, subtitle: String?, duration: Int) =
  showErrorSnackbar(this, parent, title, subtitle, duration)
