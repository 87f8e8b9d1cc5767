/*
 * Supplies the error row of the templates list. It matches ErrorItem models and inflates a row
 * whose try-again text forwards clicks to the onItemClicked callback passed to the constructor.
 * Binding is a no-op, since the row shows no data from its item.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.databinding.ItemTransferErrorFavoriteBinding

class TemplateItemErrorDelegate(
    val onItemClicked: () -> Unit,
) : ItemDelegate<TransferTemplateItem.ErrorItem, ErrorHolder>() {

    override fun isForViewType(model: Any): Boolean {
        return model is TransferTemplateItem.ErrorItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // ErrorItem is an object, so any two ErrorItem values pass this check and count as one
        // item.
        return oldItem is TransferTemplateItem.ErrorItem &&
                newItem is TransferTemplateItem.ErrorItem &&
                oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): ErrorHolder {
        val binding = ItemTransferErrorFavoriteBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        // The listener is attached once when the holder is created, not in bindView, because the
        // callback takes no item data and stays valid when the row is rebound.
        binding.textTryAgain.setOnClickListener { onItemClicked() }
        return ErrorHolder(
            binding.root,
            binding
        )
    }

    override fun bindView(
        position: Int,
        item: TransferTemplateItem.ErrorItem,
        holder: ErrorHolder,
        payloads: List<Any>
    ) = Unit
}
