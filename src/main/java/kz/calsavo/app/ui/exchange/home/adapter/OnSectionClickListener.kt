/*
 * A callback that receives the type of the tapped home section row.
 */
package kz.calsavo.app.ui.exchange.home.adapter

interface OnSectionClickListener {
    fun onSectionClick(type: HomeSectionType)
}
