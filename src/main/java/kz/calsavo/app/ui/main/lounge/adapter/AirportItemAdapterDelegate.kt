/*
 * Renders LoungeAirportItem rows by inflating item_lounge_airport through view binding and writing
 * the item's title into it. The diff checks match items by id and compare only their titles.
 */
package kz.calsavo.app.ui.main.lounge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemLoungeAirportBinding
import kz.calsavo.app.domain.lounge.LoungeAirportItem

class AirportItemAdapterDelegate(private val context: Context) :
    ViewBindingLayoutItemDelegate<ItemLoungeAirportBinding, LoungeAirportItem>(R.layout.item_lounge_airport) {

    override fun createBinding(parent: ViewGroup): ItemLoungeAirportBinding {
        return ItemLoungeAirportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemLoungeAirportBinding {
        return ItemLoungeAirportBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: LoungeAirportItem,
        binding: ItemLoungeAirportBinding,
        payloads: List<Any>
    ) {
        binding.tvTitle.text = item.title
    }

    /**
     * The casts in the two diff methods below assume both arguments are LoungeAirportItem; any
     * other type throws ClassCastException.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is LoungeAirportItem
    }

    /**
     * Identity rests on id alone, so an item whose title changes still counts as the same row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LoungeAirportItem).id == (newItem as LoungeAirportItem).id
    }

    /**
     * Only the title is compared, because it is the only field this row shows.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LoungeAirportItem).title == (newItem as LoungeAirportItem).title
    }
}
