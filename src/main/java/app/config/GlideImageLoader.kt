package app.config

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.res.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

/**
 * Глайд лоадер, используемый для загрузки изображений из Интернета с заполнителем.
 */
object GlideImageLoader {

    /**
     * Загружает изображения по заданному URL в заданный `ImageView`.
     *
     * Эта функция использует библиотеку загрузки изображений `Glide` для загрузки изображений из Интернета.
     * Во время загрузки отображается заполнитель, а сам URL используется как подпись для кэша.
     *
     * @param context Контекст, в котором будет загружаться изображение.
     * @param url URL-адрес изображения, которое нужно загрузить.
     * @param imageView ImageView, в который будет загружено изображение.
     */
    fun load(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        Glide.with(context)
            .load(url)
            .timeout(10000)
            .placeholder(StringRes.pd_loading)
            .listener(GlideLoadListener())
            .signature(ObjectKey(url))
            .into(imageView)
    }

    /**
     * Прослушиватель загрузки изображений с помощью Glide.
     *
     * Этот класс реализует `RequestListener`; оба метода возвращают `false`,
     * чтобы Glide сам обработал результат загрузки.
     */
    private class GlideLoadListener : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide place the resource into the target itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide show its error or placeholder handling as usual.
            return false // Allow Glide to handle failure
        }
    }

}
