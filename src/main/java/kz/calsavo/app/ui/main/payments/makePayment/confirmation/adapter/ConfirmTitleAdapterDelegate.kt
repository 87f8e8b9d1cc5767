/*
 * Renders a title row in the payment confirmation list. isForViewType sends ConfirmItem.TitleItem
 * models here, createBinding inflates item_confirmation_title, and bindBinding sets the title text
 * from the item's string resource id.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationTitleBinding

class ConfirmTitleAdapterDelegate
    : ViewBindingLayoutItemDelegate<ItemConfirmationTitleBinding, ConfirmItem.TitleItem>(R.layout.item_confirmation_title) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.TitleItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The string resource id is the row's identity, so two title items with the same titleRes
        // count as the same row even if other fields differ. Changes within that row are then
        // judged by equals in areContentsTheSame.
        return oldItem is ConfirmItem.TitleItem && newItem is ConfirmItem.TitleItem
        && oldItem.javaClass == newItem.javaClass
        && oldItem.titleRes == newItem.titleRes
    }

    override fun createBinding(parent: ViewGroup): ItemConfirmationTitleBinding {
        // attachToParent is false, so the parent supplies layout params but does not add the view
        // itself.
        return ItemConfirmationTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationTitleBinding{
        return ItemConfirmationTitleBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.TitleItem,
        binding: ItemConfirmationTitleBinding,
        payloads: List<Any>
    ) {
        binding.title.setText(item.titleRes)
    }

}
