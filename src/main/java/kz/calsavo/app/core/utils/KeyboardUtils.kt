package kz.calsavo.app.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers. Every form ends in InputMethodManager; the overloads are the shapes the
 * screens call them in.
 */
private val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

/**
 * Focuses this view and opens the keyboard for it.
 */
fun View.showKeyboard(context: Context) {
    requestFocus()
    context.inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOn")
fun showKeyboard(view: View, context: Context) = view.showKeyboard(context)

/**
 * Opens the keyboard for whatever view has the focus.
 */
@Suppress("DEPRECATION")
fun Context.showKeyboard() {
    inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Context.hideKeyboardFrom(view: View) {
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardFromView")
fun hideKeyboardFrom(context: Context, view: View) = context.hideKeyboardFrom(view)

/**
 * Closes the keyboard opened for the focused view of this activity, if any.
 */
fun Activity.hideKeyboard() {
    hideKeyboardFrom(currentFocus ?: window.decorView)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
