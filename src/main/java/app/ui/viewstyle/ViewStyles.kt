/*
 * Switches text views between an active and an inactive look by loading background drawables and
 * colors through ResourceLoader. Each branch sets the background and hint color, and the TextView
 * variant also sets the text color.
 */
package app.ui.viewstyle

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.res.DrawableRes
import app.res.StringRes
import resources.ResourceLoader

fun EditText.styleEditText(active: Boolean, context: Context) =
    if (active) {
        background = ResourceLoader.loadDrawable(context, DrawableRes.activeBackground)
        setHintTextColor(ResourceLoader.loadColor(context, StringRes.activeText))
    } else {
        background = ResourceLoader.loadDrawable(context, DrawableRes.inactiveBackground)
        setHintTextColor(ResourceLoader.loadColor(context, StringRes.inactiveHint))
    }


/**
 * With withBackground false the current background is kept; the active state uses activeText for
 * both text and hint.
 */
fun TextView.styleTextView(active: Boolean, context: Context, withBackground: Boolean) =
    if (active) {
        if (withBackground)
            background = ResourceLoader.loadDrawable(context, DrawableRes.activeBackground)
        setTextColor(ResourceLoader.loadColor(context, StringRes.activeText))
        setHintTextColor(ResourceLoader.loadColor(context, StringRes.activeText))
    } else {
        if (withBackground)
            background = ResourceLoader.loadDrawable(context, DrawableRes.inactiveBackground)
        setTextColor(ResourceLoader.loadColor(context, StringRes.inactiveText))
        setHintTextColor(ResourceLoader.loadColor(context, StringRes.inactiveHint))
    }

/** The same styling, called as ViewStyles.styleEditText(view, active, context). */
object ViewStyles {
    /**
     * The isPasswordField argument is passed straight through as the active flag.
     */
    fun styleEditText(editText: EditText, isPasswordField: Boolean, context: Context) =
        editText.styleEditText(isPasswordField, context)
}
