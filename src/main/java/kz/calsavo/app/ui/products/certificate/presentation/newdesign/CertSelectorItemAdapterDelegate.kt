/*
 * Inflates and binds CertSelectorItem rows into the shared transfers item layout, and forwards
 * taps to the onItemClicked callback. Each view holder gets its click listener once, at creation.
 * The listener reads the holder's current item when clicked, so a recycled holder reports the item
 * it was bound to last.
 */
package kz.calsavo.app.ui.products.certificate.presentation.newdesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransfersCreateBinding

class CertSelectorItemAdapterDelegate(
    private val onItemClicked: (CertSelectorItem) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemTransfersCreateBinding, CertSelectorItem>(R.layout.item_transfers_create) {

    override fun createViewHolder(
        parent: ViewGroup
    ): ViewBindingViewHolder<ItemTransfersCreateBinding, CertSelectorItem> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // holdItem is null until the holder has been bound, and a tap before then is
                // dropped.
                holdItem?.let { item -> onItemClicked(item) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemTransfersCreateBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ItemTransfersCreateBinding.inflate(inflater, parent, false)
    }

    override fun getBinding(itemView: View): ItemTransfersCreateBinding {
        return ItemTransfersCreateBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: CertSelectorItem,
        binding: ItemTransfersCreateBinding,
        payloads: List<Any>
    ) = with(binding) {
        // Payloads are ignored, so every bind sets both the icon and the title again.
        ivTypeIcon.setImageResource(item.iconRes)
        tvTitle.setText(item.titleRes)
    }

    /**
     * The composite adapter routes only CertSelectorItem models to this delegate.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is CertSelectorItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * This uses full data-class equality rather than id alone, so two items with the same id but
     * different resources count as different items.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
