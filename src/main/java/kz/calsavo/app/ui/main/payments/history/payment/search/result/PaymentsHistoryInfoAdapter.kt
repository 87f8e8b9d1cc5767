/*
 * Binds the summary row of the payment search results, showing the total number of payments and
 * the total amount in KZT. It has no click handling and relies on the delegate base class for
 * creating and recycling the view.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemPaymentHistoryInfoBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryInfoItem

class PaymentsHistoryInfoAdapter :
    ViewBindingLayoutItemDelegate<ItemPaymentHistoryInfoBinding, PaymentHistoryInfoItem>(
        R.layout.item_payment_history_info
    ) {

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryInfoBinding {
        return ItemPaymentHistoryInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getBinding(itemView: View): ItemPaymentHistoryInfoBinding {
        return ItemPaymentHistoryInfoBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: PaymentHistoryInfoItem,
        binding: ItemPaymentHistoryInfoBinding,
        payloads: List<Any>
    ) {
        binding.txtPaymentCount.text = item.totalCount.toString()
        binding.txtSum.text = Balance(item.totalAmount, "KZT").toString()
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PaymentHistoryInfoItem
    }

    /**
     * Any two info items count as the same item, so the list treats the summary as a single row. A
     * change in the totals is then caught by areContentsTheSame, which rebinds that row instead of
     * replacing it.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is PaymentHistoryInfoItem
                && newItem is PaymentHistoryInfoItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
