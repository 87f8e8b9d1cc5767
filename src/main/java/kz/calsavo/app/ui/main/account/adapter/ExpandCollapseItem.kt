/*
 * Holds the toggle row state, which is the hidden product count and a mutable expanded flag.
 */
package kz.calsavo.app.ui.main.account.adapter

data class ExpandCollapseItem(
    val itemsCount: Int,
    var isExpanded: Boolean = false,
)
