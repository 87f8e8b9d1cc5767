/*
 * Holds either literal text or a string resource id with optional format args, and resolves it
 * only when getString receives a Context. The create overloads pick the implementation by argument
 * type.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import androidx.annotation.StringRes

interface TextResource {

    fun getString(context: Context): String

    companion object {
        fun create(string: String): TextResource {
            return StringTextResource(string)
        }

        fun create(@StringRes res: Int): TextResource {
            return AndroidTextResource(res)
        }

        fun create(
                @StringRes res: Int,
                vararg formatArgs: Any
        ): TextResource = AndroidTextResource(res, formatArgs)
    }
}
