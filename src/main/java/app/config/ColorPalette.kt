/*
 * Maps a color scheme number to its primary and secondary drawables, and any unlisted number gets
 * the default pair. Either element may be null, because ContextCompat.getDrawable returns a
 * nullable Drawable.
 */
package app.config

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.res.DrawableRes

/**
 * Provides drawable pairs for the app's color schemes.
 */
object ColorPalette {

    /**
     * Returns a pair of drawables for the given schema ID.
     * @param context Android context.
     * @param schemaId ID of the color scheme.
     */
    fun colorPair(context: Context, schemaId: Int): Pair<Drawable?, Drawable?> {
        // If loading a drawable throws, the catch retries with the default pair; an exception
        // thrown there is not caught and reaches the caller.
        return try {
            // Only 0, 1 and 4 have their own drawables, so 2, 3, negatives and anything above 4
            // all resolve to the default pair.
            when (schemaId) {
                0 -> Pair(
                    ContextCompat.getDrawable(context, DrawableRes.scheme_0_primary),
                    ContextCompat.getDrawable(context, DrawableRes.scheme_0_secondary)
                )

                1 -> Pair(
                    ContextCompat.getDrawable(context, DrawableRes.scheme_1_primary),
                    ContextCompat.getDrawable(context, DrawableRes.scheme_1_secondary)
                )

                4 -> Pair(
                    ContextCompat.getDrawable(context, DrawableRes.scheme_4_primary),
                    ContextCompat.getDrawable(context, DrawableRes.scheme_4_secondary)
                )

                else -> Pair(
                    ContextCompat.getDrawable(context, DrawableRes.scheme_default_primary),
                    ContextCompat.getDrawable(context, DrawableRes.scheme_default_secondary)
                )
            }
        } catch (e: Exception) {
            Pair(
                ContextCompat.getDrawable(context, DrawableRes.scheme_default_primary),
                ContextCompat.getDrawable(context, DrawableRes.scheme_default_secondary)
            )
        }
    }
}
