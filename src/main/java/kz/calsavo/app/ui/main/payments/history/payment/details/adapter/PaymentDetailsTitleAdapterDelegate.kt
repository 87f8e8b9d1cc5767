/*
 * Shows a Header row of the payment details list as a single title. It accepts only Header models,
 * writes the title on bind, and matches headers by title when the list is compared.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemTransactionTitleBinding

class PaymentDetailsTitleAdapterDelegate : ViewBindingLayoutItemDelegate<ItemTransactionTitleBinding, PaymentDetailItem.Header>(R.layout.item_transaction_title) {
    override fun createBinding(parent: ViewGroup): ItemTransactionTitleBinding = ItemTransactionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemTransactionTitleBinding.bind(itemView)

    override fun bindBinding(position: Int, item: PaymentDetailItem.Header, binding: ItemTransactionTitleBinding, payloads: List<Any>) {
        binding.tvTitle.text = item.title
    }

    override fun isForViewType(model: Any): Boolean  = model is PaymentDetailItem.Header

    /**
     * Header overrides no equals, so only the same instance counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Two headers with equal titles, such as two Details sections, count as the same row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem is PaymentDetailItem.Header && newItem is PaymentDetailItem.Header && oldItem.javaClass == newItem.javaClass && oldItem.title == newItem.title
}
