/*
 * Wraps Glide loads for ImageViews and adds small bitmap and drawable helpers. Each loader builds
 * one request from the given context and model and may apply circleCrop, or CenterCrop followed by
 * RoundedCorners. Most loaders also add the URL or Uri as the cache signature, and every request
 * targets the receiver view. Variants with a callback or progress bar attach a RequestListener
 * that reports the outcome and returns false, so Glide still puts the image or the error drawable
 * into the view itself. Corner radii are given in dp and turned into pixels through
 * ChatUtils.dpToPx.
 */
package com.solvinia.chat.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.solvinia.chat.R
import com.solvinia.chat.utils.ChatUtils
import java.io.ByteArrayOutputStream

/**
 * JPEG has no alpha channel, so transparent pixels lose their transparency; ChatUtils uses these
 * bytes to measure image size.
 */
fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}

fun ImageView.loadCircleImageFromUri(context: Context, uri: Uri) {
    Glide
        .with(context)
        .load(uri)
        .circleCrop()
        .placeholder(R.drawable.circle_mercury)
        .signature(ObjectKey(uri))
        .into(this)
}

fun ImageView.loadCircleImage(
    context: Context,
    imageURL: String,
    progressBar: ProgressBar? = null
) {
    // The bar is shown before the request starts and hidden in both listener callbacks, so it
    // disappears on success and on failure.
    progressBar?.visible()
    Glide
        .with(context)
        .load(imageURL)
        .circleCrop()
        .placeholder(R.drawable.circle_mercury)
        .signature(ObjectKey(imageURL))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                progressBar?.gone()
                // Returning false lets Glide carry on with its normal handling of the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                progressBar?.gone()
                return false
            }
        })
        .into(this)
}

/**
 * A call with only a context and a URL resolves to this overload, not the one with a defaulted
 * progressBar, because Kotlin prefers a candidate that needs no default arguments. The 10000
 * timeout is in milliseconds.
 */
fun ImageView.loadCircleImage(
    context: Context,
    imageURL: String
) {
    Glide
        .with(context)
        .load(imageURL)
        .circleCrop()
        .timeout(10000)
        .placeholder(R.drawable.circle_mercury)
        .signature(ObjectKey(imageURL))
        .into(this)
}

/**
 * The callback receives true once the drawable is ready and false on failure; the placeholder is a
 * color resource shown while loading.
 */
fun ImageView.loadImage(
    context: Context,
    imageURL: String,
    callback: (Boolean) -> Unit
) {
    Glide
        .with(context)
        .load(imageURL)
        .placeholder(R.color.mercury)
        .signature(ObjectKey(imageURL))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(true)
                return false
            }
        })
        .into(this)
}

/**
 * Glide recognizes the raw resource as an animated GIF and plays it in the view.
 */
fun ImageView.loadGifToImageView(context: Context) {
    Glide.with(context).load(R.raw.typing_loader).into(this)
}

/**
 * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image; a 14 dp
 * radius at density 3 becomes 42 px.
 */
fun ImageView.loadUri(
    context: Context,
    uri: Uri,
    radius: Float = 14f,
    callback: (Boolean) -> Unit
) {
    Glide
        .with(context)
        .load(uri)
        .timeout(10000)
        .signature(ObjectKey(uri))
        .transform(CenterCrop(), RoundedCorners(ChatUtils.dpToPx(radius, context)))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(true)
                return false
            }
        })
        .into(this)
}

/**
 * Works like loadUri but from a URL string, with a caller-chosen placeholder and no timeout set.
 */
fun ImageView.loadRoundedImage(
    context: Context,
    imageURL: String,
    placeholder: Int,
    radius: Float = 14f,
    callback: (Boolean) -> Unit
) {
    Glide
        .with(context)
        .load(imageURL)
        .placeholder(placeholder)
        .signature(ObjectKey(imageURL))
        .transform(CenterCrop(), RoundedCorners(ChatUtils.dpToPx(radius, context)))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callback.invoke(true)
                return false
            }
        })
        .into(this)
}

/**
 * Has no listener or placeholder, and unlike the other URL loaders, it does not use the URL as a
 * signature.
 */
fun ImageView.loadImageWithRadius(
    context: Context,
    imageURL: String,
    radius: Float = 14f
) {
    Glide
        .with(context)
        .load(imageURL)
        .transform(CenterCrop(), RoundedCorners(ChatUtils.dpToPx(radius, context)))
        .into(this)
}

/**
 * Tints this drawable in place with SRC_ATOP, which paints the color only over pixels the drawable
 * already covers. Android 10 and later use BlendModeColorFilter, and older versions use the
 * PorterDuff overload of setColorFilter.
 */
fun Drawable.changeColor(context: Context, colorRes: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(ContextCompat.getColor(context, colorRes), BlendMode.SRC_ATOP)
    } else {
        setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)
    }
}
