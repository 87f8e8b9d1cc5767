/*
 * Shared helpers: a conditional apply that returns the receiver, a check for API level 33 or
 * higher, and a check for the dev or qa build flavor.
 */
package kz.calsavo.app.core.extension

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import kz.calsavo.app.BuildConfig

inline fun <T> T.applyIf(applyCondition: Boolean, crossinline block: (T) -> Unit): T = if (applyCondition) apply { block(this@apply) } else this

val isTiramisuOrUp get() = VERSION.SDK_INT >= VERSION_CODES.TIRAMISU
val isDevQaBuild get() = BuildConfig.FLAVOR == CommonExtensions.DEV || BuildConfig.FLAVOR == CommonExtensions.QA
