/*
 * Loads drawables and colours by resource id through ContextCompat, which resolves them against
 * the given context's theme. @JvmStatic lets Java call both as static methods.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Reads drawables and colours by resource id with the context's theme. */
object ResourceLoader {
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun loadColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
