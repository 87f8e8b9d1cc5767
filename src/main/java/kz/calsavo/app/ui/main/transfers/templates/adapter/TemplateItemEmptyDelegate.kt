/*
 * Supplies the placeholder row for TransferTemplateItem.EmptyItem in the templates list. It
 * inflates a fixed layout and binds nothing to it.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.databinding.ItemTransferEmptyFavoriteBinding

/**
 * The row shown when there are no favourite transfers and no search query.
 */
class TemplateItemEmptyDelegate : ItemDelegate<TransferTemplateItem.EmptyItem, EmptyHolder>() {

    override fun isForViewType(model: Any): Boolean {
        return model is TransferTemplateItem.EmptyItem
    }

    /**
     * Any two EmptyItem values count as the same row, so list updates keep the placeholder in
     * place instead of replacing it.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is TransferTemplateItem.EmptyItem && newItem is TransferTemplateItem.EmptyItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): EmptyHolder {
        val binding = ItemTransferEmptyFavoriteBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        // The holder keeps both the root view and its binding.
        return EmptyHolder(binding.root, binding)
    }

    /**
     * The row is static, so neither the item nor the payloads are read.
     */
    override fun bindView(
        position: Int,
        item: TransferTemplateItem.EmptyItem,
        holder: EmptyHolder,
        payloads: List<Any>
    ) = Unit
}
