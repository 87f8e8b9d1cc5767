package kz.calsavo.app.core.platform

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Calls [onResourceReadyListener] with each loaded resource. Glide still delivers the resource to
 * its target, and failures are left to Glide's own handling.
 */
class ResourceReadyGlideListener<T>(
    private val onResourceReadyListener: (T) -> Unit
) : RequestListener<T> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>?,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: T,
        model: Any?,
        target: Target<T>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReadyListener(resource)
        return false
    }
}
