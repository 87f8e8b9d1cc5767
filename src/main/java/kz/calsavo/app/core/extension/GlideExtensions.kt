/*
 * Builds Glide requests with shared defaults: a 6000 ms timeout, DiskCacheStrategy.DATA, optional
 * placeholders and optional rounded corners. Most ImageView loaders attach a
 * ResourceReadyGlideListener whose callback clears the view's colorFilter once an image is ready,
 * then finish with into(this). The RequestManager and RequestBuilder helpers return builders or
 * deliver drawables to callbacks, so callers can add their own options or targets.
 */
package kz.calsavo.app.core.extension

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import kz.calsavo.app.core.platform.ResourceReadyGlideListener

/**
 * Pixel radius for loadIcon, large enough that the corners meet on ordinary icon sizes.
 */
private const val RADIUS_ROUNDED_CORNER = 1000
private const val IMAGE_LOAD_TIMEOUT_MS = 6000

/**
 * A null url loads the drawable resource itself, with no timeout or cache settings; a non-null url
 * is fetched with that drawable as placeholder.
 */
fun RequestManager.load(url: String?, @DrawableRes drawableRes: Int): RequestBuilder<Drawable> = when (url) {
    null -> load(drawableRes)
    else -> load(url).timeout(IMAGE_LOAD_TIMEOUT_MS)
            .placeholder(drawableRes)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
}

/**
 * Same choice as the RequestManager version, but the options already on this builder carry over to
 * the new model.
 */
fun RequestBuilder<Drawable>.load(url: String?, drawableRes: Int) = when (url) {
    null -> load(drawableRes)
    else -> load(url).timeout(IMAGE_LOAD_TIMEOUT_MS)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(drawableRes)
}

fun RequestBuilder<Drawable>.load(url: String) = load(url).timeout(IMAGE_LOAD_TIMEOUT_MS).diskCacheStrategy(DiskCacheStrategy.DATA)

/**
 * cb runs only when a resource is ready; failures and clears call nothing. crossinline is needed
 * because cb is called from inside the anonymous target.
 */
inline fun RequestBuilder<Drawable>.setDrawable(url: String?, @DrawableRes drawableRes: Int, crossinline cb: (Drawable) -> Unit) {
    load(url, drawableRes).into(object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            cb(resource)
        }
    })
}

inline fun RequestBuilder<Drawable>.setDrawable(url: String, crossinline cb: (Drawable) -> Unit) {
    load(url).into(object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            cb(resource)
        }
    })
}

/**
 * CenterCrop runs before RoundedCorners, so the rounding is cut from the cropped bounds rather
 * than from the whole source.
 */
fun ImageView.loadIcon(drawable: Drawable) {
    Glide.with(context)
            .load(drawable)
            .transform(CenterCrop(), RoundedCorners(RADIUS_ROUNDED_CORNER))
            .into(this)
}

/**
 * The signature key joins url and eTag, so a new eTag gives a new cache key instead of reusing the
 * old image; a null eTag yields "url:null". builder runs after the defaults and can override them,
 * but not the signature set after it.
 */
fun ImageView.load(url: String,
                   @DrawableRes placeHolder: Int? = null,
                   eTag: String? = null,
                   roundCorners: Int? = null,
                   builder: (RequestBuilder<Drawable>.() -> Unit)? = null) {
        Glide
                .with(context)
                .load(url)
                .listener(
                    ResourceReadyGlideListener(
                        onResourceReadyListener = { this.colorFilter = null }
                    )
                )
                .timeout(IMAGE_LOAD_TIMEOUT_MS)
                .apply {
                    when (placeHolder) {
                        null -> this
                        else -> placeholder(placeHolder)
                    }
                }
                .apply {
                    when (roundCorners) {
                        // roundCorners is in dp, so 8 at density 2.0 becomes a 16 px radius.
                        null -> this
                        else -> apply(RequestOptions.bitmapTransform(RoundedCorners(roundCorners.dp)))
                    }
                }
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply { builder?.invoke(this) }
                .signature(ObjectKey("$url:$eTag"))
                .into(this)
}

/**
 * Same flow, but it takes a ColorDrawable placeholder, which is always set after the rounding.
 */
fun ImageView.load(url: String,
                   placeHolder: ColorDrawable,
                   eTag: String? = null,
                   roundCorners: Int? = null,
                   builder: (RequestBuilder<Drawable>.() -> Unit)? = null) {
        Glide
                .with(context)
                .load(url)
                .listener(
                    ResourceReadyGlideListener(
                        onResourceReadyListener = { this.colorFilter = null }
                    )
                )
                .timeout(IMAGE_LOAD_TIMEOUT_MS)
                .apply {
                    when (roundCorners) {
                        null -> this
                        else -> apply(RequestOptions.bitmapTransform(RoundedCorners(roundCorners.dp)))
                    }
                }
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeHolder)
                .apply { builder?.invoke(this) }
                .signature(ObjectKey("$url:$eTag"))
                .into(this)
}

/**
 * Uri loads get the same listener, timeout and cache strategy, but no rounding, signature or
 * builder.
 */
fun ImageView.load(
    uri: Uri,
    @DrawableRes placeHolder: Int? = null
) {
    Glide
        .with(context)
        .load(uri)
        .listener(
            ResourceReadyGlideListener(
                onResourceReadyListener = { this.colorFilter = null }
            )
        )
        .timeout(IMAGE_LOAD_TIMEOUT_MS)
        .apply {
            when (placeHolder) {
                null -> this
                else -> placeholder(placeHolder)
            }
        }
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}

/**
 * Sizes are in dp: 48f at density 3.0 requests 144 px. There is no timeout, placeholder or
 * colorFilter reset here.
 */
inline fun ImageView.load(url: String, resizeWidth: Float, resizeHeight: Float) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions().override(resizeWidth.dpToPx(context), resizeHeight.dpToPx(context)))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(this)
}

/**
 * DiskCacheStrategy.NONE writes nothing from this load to Glide's disk cache.
 */
fun ImageView.loadFile(
    file: File,
    @DrawableRes placeHolder: Int? = null
) {
    Glide
        .with(context)
        .load(file)
        .listener(
            ResourceReadyGlideListener(
                onResourceReadyListener = {
                    this.colorFilter = null
                }
            )
        )
        .timeout(IMAGE_LOAD_TIMEOUT_MS)
        .apply {
            when (placeHolder) {
                null -> this
                else -> placeholder(placeHolder)
            }
        }
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}
