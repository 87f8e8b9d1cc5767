/*
 * Holds a row size plus optional spacing for the first, last and remaining items.
 */
package kz.calsavo.app.ui.main.prelogin

class RowSpace(
    val rowSize: Int,
    val first: ItemSpace? = null,
    val last: ItemSpace? = null,
    val other: ItemSpace? = null
)
