/*
 * Converts between dp or sp and pixels. The dp and sp properties and pxToSp read the system
 * display metrics, while dpToPx and pxToDp read the resources of the given context.
 */
package kz.calsavo.app.core.extension

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * toInt truncates rather than rounds: 10.5.dp at density 2.0 gives 21, and 1.3.dp at density 1.5
 * gives 1 rather than 1.95.
 */
val Number.dp: Int
    get() {
        val displayMetrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            displayMetrics
        ).toInt()
    }

val Number.sp: Int
    get() {
        val displayMetrics = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            toFloat(),
            displayMetrics
        ).toInt()
    }

fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    ).toInt()

/**
 * Divides by densityDpi / 160, so 90f on a 480 dpi screen gives 30.
 */
fun Float.pxToDp(context: Context): Int =
    (this / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()

fun Float.pxToSp(): Int =
    (this / (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
