/*
 * Binds payment template rows. It shows the template name, the account and the service logo. A row
 * click sends the template, after mapInputsToServiceField, to onItemClick. A click on the menu
 * icon sends the bound item unchanged to onItemLongClick. The diff callbacks match rows by id and
 * rebind only when a displayed field or the subscription flag changes.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.fixThemedImageUrl
import kz.calsavo.app.databinding.ItemPaymentTemplateBinding
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.ui.main.payments.mapInputsToServiceField

class PaymentTemplateAdapterDelegate(
    private val onItemClick: (PaymentTemplateWithDetailsV2DTO) -> Unit,
    private val onItemLongClick: (PaymentTemplateWithDetailsV2DTO) -> Unit
) : ViewBindingLayoutItemDelegate<ItemPaymentTemplateBinding, PaymentTemplateWithDetailsV2DTO>(R.layout.item_payment_template) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemPaymentTemplateBinding, PaymentTemplateWithDetailsV2DTO> {
        return super.createViewHolder(parent).apply {
            // Set once per holder. It reads holdItem at click time, so a recycled holder reports
            // the item it shows now. A click while holdItem is null is ignored.
            itemView.setSafeOnClickListener {
                val item = holdItem
                if (item != null) {
                    val transformedTemplate = item.mapInputsToServiceField()
                    onItemClick.invoke(transformedTemplate)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup) =
        ItemPaymentTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemPaymentTemplateBinding =
        ItemPaymentTemplateBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentTemplateWithDetailsV2DTO,
        binding: ItemPaymentTemplateBinding,
        payloads: List<Any>
    ) {
        val logo = item.serviceWithDetails.logo
        val name = item.name

        // Only the first input decides the format. A null account stays null through the safe
        // call.
        val accountValue = if (item.inputs.isNotEmpty() && item.inputs.first().name == "phoneNumber") {
            item.account?.formatPhoneNumber()
        } else item.account

        with(binding) {
            account.text = accountValue
            this.name.text = name
        }
        // A blank logo skips loading, and the icon view is cleared.
        if (logo.isNotBlank()) {
            binding.icon.load(logo.fixThemedImageUrl())
        } else {
            // Clearing cancels any pending Glide request for this view, so a recycled row cannot
            // later show a logo meant for an earlier item.
            Glide.with(binding.icon.context).clear(binding.icon)
            binding.icon.setImageDrawable(null)
        }

        // Replaced on each bind so it captures the current item.
        binding.menuIcon.setSafeOnClickListener {
            onItemLongClick(item)
        }
    }

    override fun isForViewType(model: Any) = model is PaymentTemplateWithDetailsV2DTO

    /**
     * Only the fields this row displays, and the subscription state its menu shows, are compared,
     * so changes elsewhere cause no rebind. Both casts rely on isForViewType having matched.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PaymentTemplateWithDetailsV2DTO
        val new = newItem as PaymentTemplateWithDetailsV2DTO

        return old.name == new.name
                && old.amount == new.amount
                && old.serviceWithDetails.logo == new.serviceWithDetails.logo
                && old.inputs == new.inputs
                && old.account == new.account
                && old.isSubscribedToInvoices == new.isSubscribedToInvoices
    }

    /**
     * Row identity rests only on id, so an edited template with the same id is treated as a
     * change, not a new row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as PaymentTemplateWithDetailsV2DTO).id == (newItem as PaymentTemplateWithDetailsV2DTO).id
}
