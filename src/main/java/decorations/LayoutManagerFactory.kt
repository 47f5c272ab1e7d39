/*
 * Builds a TopSpacingDecoration, converting an optional dimension resource id to pixels, or using
 * 0 pixels when no id is given.
 */
package decorations

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.config.TopSpacingDecoration

/** The list spacing decoration: [spacing] is a dimension resource; without it the rows get no spacing. */
object LayoutManagerFactory {
    fun create(context: Context, spacing: Int? = null): RecyclerView.ItemDecoration =
        TopSpacingDecoration(spacing?.let { context.resources.getDimensionPixelSize(it) } ?: 0)
}
