/*
 * A list item delegate that shows a currency as a single image inside a composite adapter. It
 * inflates or reuses the item binding and sets the currency's drawable. The delegate claims only
 * Currency models. Item identity and content checks decide how list updates are diffed.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemCurrencyBinding
import kz.calsavo.app.entity.Currency

class CurrencyAdapter :
    ViewBindingLayoutItemDelegate<ItemCurrencyBinding, Currency>(R.layout.item_currency) {

    override fun createBinding(parent: ViewGroup): ItemCurrencyBinding {
        return ItemCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemCurrencyBinding {
        return ItemCurrencyBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: Currency,
        binding: ItemCurrencyBinding,
        payloads: List<Any>
    ) {
        binding.run {
            // Only the drawable is bound, so the other Currency fields have no effect on the item
            // view.
            currencyImage.setImageResource(item.drawable)
        }
    }

    override fun isForViewType(model: Any): Boolean = model is Currency

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Any two Currency values count as the same item, so the diff relies on areContentsTheSame
     * (equality) to detect changes.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is Currency && newItem is Currency
}
