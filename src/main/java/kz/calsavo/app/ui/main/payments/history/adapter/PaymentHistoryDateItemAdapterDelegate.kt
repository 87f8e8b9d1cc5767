/*
 * Binds a date header row of the payment history list. The item's createdAt is formatted into the
 * name text, and a filter control is shown according to item.showFilter. A tap on that control
 * goes to the onFilterClicked callback given at construction. The diff treats two headers as the
 * same row when their ids match, and as unchanged only when the items are equal.
 */
package kz.calsavo.app.ui.main.payments.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPaymentDateHistoryBinding
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDateItem

class PaymentHistoryDateItemAdapterDelegate(
    private val onFilterClicked: () -> Unit,
) : ViewBindingLayoutItemDelegate<ItemPaymentDateHistoryBinding, PaymentHistoryDateItem>(
    R.layout.item_payment_date_history
) {

    override fun createBinding(parent: ViewGroup): ItemPaymentDateHistoryBinding =
        ItemPaymentDateHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemPaymentDateHistoryBinding =
        ItemPaymentDateHistoryBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PaymentHistoryDateItem,
        binding: ItemPaymentDateHistoryBinding,
        payloads: List<Any>,
    ) {
        // The pattern holds only day and month, so a header carries no year.
        binding.name.text = DateUtils.format(item.createdAt, "dd MMMM")

        binding.filter.showOrHide(item.showFilter)
        // The callback takes no arguments, so the caller is not told which header's filter was
        // tapped.
        binding.filter.setSafeOnClickListener {
            onFilterClicked()
        }
    }

    override fun isForViewType(model: Any): Boolean =
        model is PaymentHistoryDateItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is PaymentHistoryDateItem && newItem is PaymentHistoryDateItem
                && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
