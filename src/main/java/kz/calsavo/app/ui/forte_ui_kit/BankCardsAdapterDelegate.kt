/*
 * Renders each BankCard into the item_bank_card layout by passing it to the card view's
 * bankCardInit, and tells the composite adapter which items it owns and how to diff them.
 * bindBinding ignores position and payloads, so every rebind reinitialises the whole card.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemBankCardBinding

class BankCardsAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemBankCardBinding, BankCard>(R.layout.item_bank_card) {
    override fun createBinding(parent: ViewGroup): ItemBankCardBinding {
        return ItemBankCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemBankCardBinding {
        return ItemBankCardBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: BankCard,
        binding: ItemBankCardBinding,
        payloads: List<Any>
    ) {
        binding.cardView.bankCardInit(item)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is BankCard
    }

    /**
     * Items are matched on cardType alone, so each type should appear at most once in a submitted
     * list.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts assume only items accepted by isForViewType reach here; any other type would
        // throw ClassCastException.
        return (oldItem as BankCard) == (newItem as BankCard)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BankCard).cardType == (newItem as BankCard).cardType
    }
}
