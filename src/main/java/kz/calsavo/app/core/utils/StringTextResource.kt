package kz.calsavo.app.core.utils

import android.content.Context

/**
 * A TextResource holding a ready string; the context is not needed to resolve it.
 */
internal data class StringTextResource(val string: String) : TextResource {

    override fun getString(context: Context): String = string
}
