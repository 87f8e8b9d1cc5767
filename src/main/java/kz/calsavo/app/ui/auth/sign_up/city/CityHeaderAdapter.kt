/*
 * Renders the letter header rows of the city list by putting the item's text into alphabetTV.
 * Headers take no clicks and hold no selection state. Both diff callbacks use the same equality
 * check, so a header counts as the same item only when it is equal as a whole, and any change
 * replaces it.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemCityHeaderBinding

class CityHeaderAdapter : ViewBindingLayoutItemDelegate<ItemCityHeaderBinding, CityHeaderItem>(R.layout.item_city_header) {


    override fun createBinding(parent: ViewGroup): ItemCityHeaderBinding {
        return ItemCityHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun getBinding(itemView: View): ItemCityHeaderBinding {
        return ItemCityHeaderBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: CityHeaderItem,
        binding: ItemCityHeaderBinding,
        payloads: List<Any>
    ) {
        binding.apply {
            alphabetTV.text = item.text
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CityHeaderItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CityHeaderItem) == (newItem as CityHeaderItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CityHeaderItem) == (newItem as CityHeaderItem)
    }
}
