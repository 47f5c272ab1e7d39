/*
 * Two TextView extensions switch a form field and its label between the destructive colour and
 * their normal colours. Callers pass the same flag to both so the field and its label stay in
 * step.
 */
package inputs

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import tech.branozo.atto.R

/** Marks a form input as errored (red underline) or back to normal. */
fun TextView.setInputErrorState(errored: Boolean, context: Context) {
    backgroundTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, if (errored) R.color.text_destructive else R.color.gray_bg5)
    )
}

/** Colours a form label red while its input is errored. */
fun TextView.setLabelErrorState(errored: Boolean, context: Context) {
    setTextColor(ContextCompat.getColor(context, if (errored) R.color.text_destructive else R.color.text_action))
}
