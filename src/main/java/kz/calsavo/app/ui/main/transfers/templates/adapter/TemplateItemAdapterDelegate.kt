/*
 * Adapter delegate for ordinary TemplateItem rows in the transfer templates list: it inflates each
 * row, binds template data to it and tells list diffing when two rows match. createViewHolder sets
 * tap and long-press listeners once per holder, and they read holdItem when the event fires.
 * bindBinding runs on every bind. It resets the menu action, then fills in the name, the product
 * description, a logo loaded through Glide, the payment-system badge and the auto-transfer
 * indicators. areItemsTheSame matches rows by template id. areContentsTheSame compares the values
 * bindBinding displays, so a change in any of them redraws the row.
 */
package kz.calsavo.app.ui.main.transfers.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.getDescription
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.ItemTransferTemplateBinding
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.ui.main.transfers.templates.TransferTemplateClickListener
import kz.calsavo.app.ui.main.transfers.templates.adapter.TransferTemplateItem.TemplateItem

class TemplateItemAdapterDelegate(
    private val listener: TransferTemplateClickListener
) : ViewBindingLayoutItemDelegate<ItemTransferTemplateBinding, TemplateItem>(
    R.layout.item_transfer_template
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTransferTemplateBinding, TemplateItem> {
        val viewHolder = super.createViewHolder(parent)

        viewHolder.itemView.setSafeOnClickListener {
            // When holdItem is null, the tap does nothing.
            viewHolder.holdItem?.run {
                listener.onTemplateClicked(transferTemplate)
            }
        }

        viewHolder.itemView.setOnLongClickListener {
            viewHolder.holdItem?.run {
                listener.onTemplateLongClicked(transferTemplate)
            }
            // Returning true consumes the long press, so a plain click is not delivered as well.
            true
        }

        return viewHolder
    }

    override fun createBinding(parent: ViewGroup): ItemTransferTemplateBinding {
        return ItemTransferTemplateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getBinding(itemView: View): ItemTransferTemplateBinding {
        return ItemTransferTemplateBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: TemplateItem,
        binding: ItemTransferTemplateBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            val template = item.transferTemplate

            // The menu icon opens the same actions as a long press
            menuImageView.setSafeOnClickListener {
                listener.onTemplateLongClicked(template)
            }

            textName.text = template.name
            // The description text comes from the product's getDescription extension. The same
            // value is compared in areContentsTheSame.
            textCardDescription.text = template.destination.product.getDescription()

            // Prefer the contact's bank logo, fall back to the product logo
            val imageUrl = when (val product = template.destination.product) {
                is TransferContact -> product.productDetails?.bankLogo
                    ?: template.destination.product.logo
                else -> template.destination.product.logo
            }

            // timeout(60000) is in milliseconds, which is one minute. DiskCacheStrategy.DATA keeps
            // the originally downloaded data on disk, not transformed copies.
            Glide.with(root.context)
                .load(imageUrl)
                .timeout(60000)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageTemplate)

            val paymentSystem = template.destination.product.getPaymentSystem()
            // Only MASTER_CARD gets the Mastercard icon. Every other known system shows the Visa
            // icon, and UNKNOWN hides the badge.
            when (paymentSystem) {
                PaymentSystem.UNKNOWN -> imageCardType.hide()
                else -> {
                    imageCardType.show()
                    if (paymentSystem == PaymentSystem.MASTER_CARD) {
                        imageCardType.setImageResource(R.drawable.ic_master_card)
                    } else {
                        imageCardType.setImageResource(R.drawable.ic_visa)
                    }
                }
            }

            // The icon needs at least one active regular transfer, while the counter below needs
            // at least two. A count of 1 shows only the icon; a count of 3 shows the icon and "3".
            if (template.regularTransferActualCount > 0) {
                autoTransfersIcon.show()
            } else {
                autoTransfersIcon.hide()
            }

            if (template.regularTransferActualCount > 1) {
                autoTransfersCounter.show()
                autoTransfersCounter.text =
                    template.regularTransferActualCount.toString()
            } else {
                autoTransfersCounter.hide()
                // The text is cleared as well as hidden, so a reused view keeps no count from an
                // earlier row.
                autoTransfersCounter.text = with(StringUtils) { String.empty() }
            }
        }
    }

    override fun isForViewType(model: Any): Boolean = model is TemplateItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts expect only items that isForViewType accepted; any other type would throw
        // ClassCastException.
        val old = oldItem as TemplateItem
        val new = newItem as TemplateItem
        val oldTemplate = old.transferTemplate
        val newTemplate = new.transferTemplate

        // The bank logo is compared through safe casts, so two products that are not
        // TransferContact both give null and match on that term. The terms follow what bindBinding
        // shows: name, logos, description, payment system and count.
        return oldTemplate.name == newTemplate.name &&
                oldTemplate.destination.product.logo == newTemplate.destination.product.logo &&
                (oldTemplate.destination.product as? TransferContact)?.productDetails?.bankLogo ==
                (newTemplate.destination.product as? TransferContact)?.productDetails?.bankLogo &&
                oldTemplate.destination.product.getDescription() ==
                newTemplate.destination.product.getDescription() &&
                oldTemplate.destination.product.getPaymentSystem() ==
                newTemplate.destination.product.getPaymentSystem() &&
                oldTemplate.regularTransferActualCount ==
                newTemplate.regularTransferActualCount
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as TemplateItem
        val new = newItem as TemplateItem
        val oldTemplate = old.transferTemplate
        val newTemplate = new.transferTemplate

        // Two rows count as the same entry when their template ids match; content changes are left
        // to areContentsTheSame.
        return oldTemplate.id == newTemplate.id
    }
}
