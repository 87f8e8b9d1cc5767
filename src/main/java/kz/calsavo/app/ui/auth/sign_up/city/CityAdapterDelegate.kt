/*
 * Renders selectable city rows in a delegate-based list and passes taps to the caller through
 * onItemClick. The click listener is attached once per view holder. bindBinding restyles the row
 * on every bind from the item's isSelected flag. The diff callbacks compare both name and
 * selection.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemCityBinding

class CityAdapterDelegate(
    private val onItemClick: (item: CityItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemCityBinding, CityItem>(R.layout.item_city){

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemCityBinding, CityItem> {
        val viewHolder = super.createViewHolder(parent)
        // holdItem is read at tap time rather than captured, so a recycled holder reports the city
        // it currently shows. A tap before any item is held is ignored.
        viewHolder.itemView.setSafeOnClickListener {
            viewHolder.holdItem?.let {
                onItemClick.invoke(it)
            }
        }
        return viewHolder
    }

    override fun createBinding(parent: ViewGroup): ItemCityBinding {
       return ItemCityBinding.inflate(
           LayoutInflater.from(parent.context),
           parent, false
       )
    }

    override fun getBinding(itemView: View): ItemCityBinding {
        return ItemCityBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: CityItem, binding: ItemCityBinding, payloads: List<Any>) {
        binding.apply {
            cityTV.text = item.name
            // The first bind stores the layout's original text colors in the tag before any blue
            // is applied. Later binds reuse them, so a recycled row that was selected returns to
            // its normal color instead of staying blue.
            val defaultColors = (cityTV.tag as? ColorStateList) ?: cityTV.textColors.also { cityTV.tag = it }
            if (item.isSelected) {
                cityTV.setTextColor(ContextCompat.getColor(cityTV.context, R.color.blue_500))
                checkImage.show()
            } else {
                cityTV.setTextColor(defaultColors)
                checkImage.visibility = View.GONE
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is CityItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as CityItem
        newItem as CityItem
        return oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected
    }

    /**
     * Selection is part of identity here, so toggling isSelected makes the list diff see two
     * different items rather than one changed item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as CityItem
        newItem as CityItem
        return oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected
    }
}
