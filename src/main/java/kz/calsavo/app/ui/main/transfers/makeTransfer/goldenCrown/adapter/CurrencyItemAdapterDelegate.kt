/*
 * Draws a list row for each SelectableCurrencyItem as a radio button and passes the tapped row's
 * currency string to the listener. Diffing treats rows with the same class and currency as the
 * same row. When only the selection flag differs, getChangePayload passes the new Boolean to
 * bindBinding, which then sets just the checked state instead of rebinding the text. The click
 * handler is attached once per holder in createViewHolder and reads the holder's item when the
 * click happens, so a recycled holder reports the row it currently shows.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemChooseCurrencyBinding

class CurrencyItemAdapterDelegate(
    private val listener: (currency: String) -> Unit,
) :
    ViewBindingLayoutItemDelegate<ItemChooseCurrencyBinding, SelectableCurrencyItem>(R.layout.item_choose_currency) {

    override fun isForViewType(model: Any): Boolean = model is SelectableCurrencyItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Two SelectableCurrencyItem objects with the same currency count as the same row even when
     * isSelected differs, so a selection toggle shows up as a content change rather than a removal
     * plus an insertion; any other types never match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is SelectableCurrencyItem && newItem is SelectableCurrencyItem -> {
            newItem::class.java == oldItem::class.java && oldItem.currency == newItem.currency
        }
        else -> false
    }

    /**
     * Both casts expect SelectableCurrencyItem objects. For example, old ("KZT", false) and new
     * ("KZT", true) give the payload true, so bindBinding only checks the radio button.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        oldItem as SelectableCurrencyItem
        newItem as SelectableCurrencyItem

        return if (oldItem.isSelected != newItem.isSelected) newItem.isSelected else null
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemChooseCurrencyBinding, SelectableCurrencyItem> {
        val holder = super.createViewHolder(parent)
        holder.itemView.setSafeOnClickListener {
            // If holdItem is null the click is ignored and the listener is not called.
            holder.holdItem?.let { item ->
                listener(item.currency)
            }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemChooseCurrencyBinding {
        return ItemChooseCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemChooseCurrencyBinding {
        return ItemChooseCurrencyBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: SelectableCurrencyItem,
        binding: ItemChooseCurrencyBinding,
        payloads: List<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            // Partial update: the payload carries only the new selection state
            val newValue = payloads.first() as Boolean
            binding.rbCurrency.isChecked = newValue
        } else {
            binding.rbCurrency.text = item.currency
            binding.rbCurrency.isChecked = item.isSelected
        }
    }
}
