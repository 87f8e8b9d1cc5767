/*
 * One quick-action button: label, drawable resource id, action, and a disabled flag (default
 * false).
 */
package kz.calsavo.app.ui.main.home.model

data class QuickActionItem(
    val text: String,
    val image: Int,
    val action: QuickAction,
    val disabled: Boolean = false,
)
