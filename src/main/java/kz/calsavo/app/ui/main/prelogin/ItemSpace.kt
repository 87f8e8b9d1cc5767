/*
 * Per-side spacing; positional arguments fill left, right, bottom and top, in that order.
 */
package kz.calsavo.app.ui.main.prelogin

class ItemSpace(
    val left: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val top: Int = 0
)
