/*
 * Shows a Content row of the payment details list through the confirmation-data binding. Only
 * Content models are accepted, bindBinding writes title and value, and the two comparisons drive
 * list diffing.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationDataBinding

class PaymentDetailsContentAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemConfirmationDataBinding, PaymentDetailItem.Content>(R.layout.item_transaction_content) {
    override fun createBinding(parent: ViewGroup) =
        ItemConfirmationDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemConfirmationDataBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentDetailItem.Content,
        binding: ItemConfirmationDataBinding,
        payloads: List<Any>
    ) {
        // Both colors are set from resources on every bind, not from the item's color field.
        binding.describeTV.setTextColor(binding.root.context.resources.getColor(R.color.gray_600))
        binding.valueTV.setTextColor(binding.root.context.resources.getColor(R.color.text_confirm))
        binding.describeTV.text = item.title
        binding.valueTV.text = item.value
    }

    override fun isForViewType(model: Any) = model is PaymentDetailItem.Content

    /**
     * Content is not a data class, so == compares identity and a rebuilt instance always counts as
     * changed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    /**
     * Rows match by title alone, so two rows titled Amount with different values count as one
     * item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is PaymentDetailItem.Content && newItem is PaymentDetailItem.Content && oldItem.javaClass == newItem.javaClass && oldItem.title == newItem.title

}
