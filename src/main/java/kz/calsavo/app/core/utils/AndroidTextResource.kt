/*
 * Wraps a string resource id and optional format arguments so the text is resolved later against a
 * Context. Arguments that are themselves TextResource values are resolved first, so resources can
 * nest.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import androidx.annotation.StringRes

internal data class AndroidTextResource internal constructor(
    @StringRes val resId: Int,
    val formatArgs: Array<out Any> = emptyArray()
) : TextResource {

    override fun getString(context: Context): String = if (formatArgs.isEmpty()) {
        context.getString(resId)
    } else {
        // Each TextResource argument is resolved with the same context before formatting; any
        // other argument is passed through unchanged.
        context.getString(resId, *formatArgs.map { argument ->
            if (argument is TextResource) {
                argument.getString(context)
            } else {
                argument
            }
        }.toTypedArray())
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AndroidTextResource

        if (resId != other.resId) return false
        if (!formatArgs.contentEquals(other.formatArgs)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the content hash of formatArgs, so instances that equals treats as equal also get
        // equal hashes.
        return resId * 31 + formatArgs.contentHashCode()
    }
}
