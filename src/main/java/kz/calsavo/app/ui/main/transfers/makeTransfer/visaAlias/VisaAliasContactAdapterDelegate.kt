/*
 * Shows each TransferContact as a list row and reports taps back through the onItemClick callback.
 * The base delegate creates the holder through createBinding and getBinding. createViewHolder adds
 * a click listener that reads the holder's current item. bindBinding fills in the names and icons
 * each time a row is bound. Row identity comes from productId, and content changes are detected
 * through the item's equality.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemContactVisaAliasBinding
import kz.calsavo.app.entity.transfer.TransferContact

class VisaAliasContactAdapterDelegate constructor(
    private val onItemClick: (TransferContact) -> Unit
) : ViewBindingLayoutItemDelegate<ItemContactVisaAliasBinding, TransferContact>(R.layout.item_contact_visa_alias) {

    override fun isForViewType(model: Any): Boolean = model is TransferContact

    /**
     * Two rows are the same entry when their productIds match. The casts assume both items passed
     * isForViewType; any other type would throw ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TransferContact).productId == (newItem as TransferContact).productId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Uses equals, so whether a changed field triggers a rebind depends on how TransferContact
        // defines equality.
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemContactVisaAliasBinding, TransferContact> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // The listener is attached once per holder, so it reads holdItem at click time
                // instead of capturing an item. A tap before any item is bound (holdItem null) is
                // ignored.
                holdItem?.let { item -> onItemClick(item) }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemContactVisaAliasBinding {
        // attachToParent is false because the list attaches the row itself. The parent is still
        // passed so the layout params resolve against it.
        return ItemContactVisaAliasBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemContactVisaAliasBinding {
        return ItemContactVisaAliasBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: TransferContact, binding: ItemContactVisaAliasBinding, payloads: List<Any>) {
        binding.textDestinationName.text = item.productDetails.shortClientName
        binding.textDestinationContact.text = item.productDetails.bankName
        binding.iconDestinationAva.load(item.logo)
        // The bank icon is loaded only when a logo is present; otherwise its pending load and image
        // are cleared.
        if (item.productDetails.bankLogo != null) binding.iconBankDestinationAva.load(item.productDetails.bankLogo)
        else Glide.with(binding.root.context).clear(binding.iconBankDestinationAva)
    }
}
