package kz.calsavo.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide, in the shape of Glide's generated API (GlideApp.with(context)),
 * written by hand: the app registers no Glide module of its own, so it hands on to Glide.
 */
object GlideApp {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
