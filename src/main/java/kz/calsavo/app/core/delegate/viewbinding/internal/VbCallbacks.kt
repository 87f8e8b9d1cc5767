package kz.calsavo.app.core.delegate.viewbinding.internal

import androidx.viewbinding.ViewBinding

/**
 * The callback for a binding that needs no clean-up when its view is destroyed.
 */
fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = {}
