/*
 * Wraps a Glide request that loads a URL into an ImageView, shows a placeholder while it loads,
 * and reports the outcome through two plain callbacks. The top-level loadImage only reorders the
 * arguments for callers that pass the view first.
 */
package app.config

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.res.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The placeholder defaults to the shared image placeholder. Both callbacks are required and fire
 * at most once per request.
 */
fun ImageView.loadImage(
    url: String,
    placeholderResId: Int = DrawableRes.image_placeholder,
    onResourceReady: () -> Unit,
    onLoadFailed: () -> Unit,
) {
    // Glide.with(context) ties the request to the view's context, and into(this) starts it. A new
    // call on the same view replaces any request already running there.
    Glide.with(context)
        .load(url)
        .placeholder(placeholderResId)
        .listener(object : RequestListener<Drawable> {
            // The callbacks fire before the image is shown; returning false still lets Glide set
            // the image or apply its failure handling.
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // Only the outcome is reported; the drawable, its data source and the
                // first-resource flag are not passed on.
                onResourceReady.invoke()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                onLoadFailed.invoke()
                return false
            }
        })
        .into(this)
}

// The team list rows call it with the view first and their own names for the callbacks.
fun loadImage(imageView: ImageView, url: String, onImageRequestListener: () -> Unit, onImageError: () -> Unit) =
    imageView.loadImage(url, onResourceReady = onImageRequestListener, onLoadFailed = onImageError)
