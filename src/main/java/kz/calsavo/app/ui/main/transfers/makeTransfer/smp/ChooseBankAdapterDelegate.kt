/*
 * Binds SmpRecipient items into item_choose_bank_smp rows as one delegate of a view-binding
 * adapter and reports taps through onItemClick. isForViewType accepts only SmpRecipient models.
 * Both diff checks use equals, so they always agree: an item whose fields change counts as a
 * different item, not an updated one. The click listener is set once per holder in
 * createViewHolder and reads holdItem at tap time instead of capturing a fixed item.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemChooseBankSmpBinding
import kz.calsavo.app.domain.transfers.smp.SmpRecipient

class ChooseBankAdapterDelegate(private val onItemClick: (SmpRecipient) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemChooseBankSmpBinding, SmpRecipient>(R.layout.item_choose_bank_smp) {

    override fun isForViewType(model: Any): Boolean {
        return model is SmpRecipient
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SmpRecipient) == (newItem as SmpRecipient)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun getBinding(itemView: View): ItemChooseBankSmpBinding {
        return ItemChooseBankSmpBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: SmpRecipient,
        binding: ItemChooseBankSmpBinding,
        payloads: List<Any>
    ) {
        binding.textChooseBank.text = item.bankName
        // Passes logoUrl to load on every bind, so the logo is requested again each time a row is
        // rebound.
        item.logoUrl.also {
            binding.imageBank.load(it)
        }
    }

    override fun createBinding(parent: ViewGroup): ItemChooseBankSmpBinding {
        return ItemChooseBankSmpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemChooseBankSmpBinding, SmpRecipient> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // If the holder has no item (holdItem is null), the tap is ignored and onItemClick
                // is not called.
                onItemClick(holdItem ?: return@setSafeOnClickListener)
            }
        }
    }
}
