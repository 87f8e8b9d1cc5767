/*
 * Shows a transfer template row with the template's name and a logo. A Common template's logo is
 * loaded with Glide, and any other template gets a fixed drawable. The base class inflates
 * item_template_main, and createViewHolder adds a row click listener that hands the bound template
 * to onItemClicked. List diffing uses id for identity, and name, id and transferType for content.
 */
package kz.calsavo.app.ui.main.transfers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTemplateMainBinding
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferTemplate

class TemplateMainAdapterDelegate(
    val onItemClicked: (TransferTemplate)-> Unit
): ViewBindingLayoutItemDelegate<ItemTemplateMainBinding, TransferTemplate>(R.layout.item_template_main) {
    override fun createBinding(parent: ViewGroup): ItemTemplateMainBinding {
        return ItemTemplateMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTemplateMainBinding, TransferTemplate> {
        val holder = super.createViewHolder(parent)
        // The listener is set once per holder and reads holdItem at click time; when holdItem is
        // null, nothing is called.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let{
                onItemClicked.invoke(it)
            }
        }
        return holder
    }

    override fun getBinding(itemView: View): ItemTemplateMainBinding {
        return ItemTemplateMainBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: TransferTemplate, binding: ItemTemplateMainBinding, payloads: List<Any>,) {
        binding.templateTv.text = item.name

        if(item is TransferTemplate.Common) {
            val product = item.destination.product
            // A contact destination prefers the bank logo from its product details and falls back
            // to the contact's own logo; any other product uses its logo directly.
            val logoUrl = if (product is TransferContact) {
                product.productDetails?.bankLogo ?: product.logo
            } else {
                product.logo
            }

            // The load times out after 60 seconds, and DiskCacheStrategy.DATA keeps the originally
            // fetched data on disk.
            Glide.with(binding.root.context)
                .load(logoUrl)
                .timeout(60_000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.templateIv)
        } else {
            // Clearing first cancels any pending load into this recycled view, so a late result
            // cannot replace the fixed drawable.
            Glide.with(binding.root.context).clear(binding.templateIv)
            binding.templateIv.setImageResource(R.drawable.ic_goldencrown_ava)
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is TransferTemplate
    }

    /**
     * Only name, id and transfer type are compared, so changes in other fields, such as the logo,
     * do not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TransferTemplate).name == (newItem as TransferTemplate).name &&
                oldItem.id == newItem.id &&
                oldItem.transferType == newItem.transferType
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TransferTemplate).id == (newItem as TransferTemplate).id
    }
}
