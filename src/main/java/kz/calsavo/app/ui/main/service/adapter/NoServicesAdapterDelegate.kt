package kz.calsavo.app.ui.main.service.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CustomSpanSizeProvider
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.ui.main.service.NoServicesItem

/**
 * The row shown when the user has no services to list; it spans the whole grid.
 */
class NoServicesAdapterDelegate :
    LayoutItemDelegate<NoServicesItem>(R.layout.item_no_services), CustomSpanSizeProvider {

    override fun isForViewType(model: Any): Boolean = model is NoServicesItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun getSpanSize(spanCount: Int): Int = spanCount
}
