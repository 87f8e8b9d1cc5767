/*
 * Extension shortcuts build the same TextResource wrappers as TextResource.create. The TextView
 * setter resolves the resource with the view's own context, and JvmName fixes the Java-facing
 * class name.
 */
@file:JvmName("TextResourceKt")

package kz.calsavo.app.core.utils

import android.widget.TextView
import androidx.annotation.StringRes

fun String.toResource(): TextResource = StringTextResource(this)

fun @receiver:StringRes Int.toResource(): TextResource = AndroidTextResource(this)

fun @receiver:StringRes Int.toResource(vararg formatArgs: Any): TextResource = AndroidTextResource(this, formatArgs)

fun TextView.setText(textResource: TextResource) {
    text = textResource.getString(context)
}
