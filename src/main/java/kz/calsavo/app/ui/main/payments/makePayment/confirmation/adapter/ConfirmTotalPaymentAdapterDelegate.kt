/*
 * Renders how a confirmed payment is split between card money and bonus. bindBinding formats the
 * card part with the amount_currency string and the tenge symbol, and shows the bonus part exactly
 * as the item gives it.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationTotalPaymentBinding
import kz.calsavo.app.entity.Currency

class ConfirmTotalPaymentAdapterDelegate
    : ViewBindingLayoutItemDelegate<ItemConfirmationTotalPaymentBinding, ConfirmItem.TotalPaymentItem>(R.layout.item_confirmation_total_payment) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.TotalPaymentItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Only the class is compared, so any two total-payment items count as the same row.
        // Differences in paidByCard or paidByBonus are caught afterwards by equals in
        // areContentsTheSame.
        return oldItem is ConfirmItem.TotalPaymentItem && newItem is ConfirmItem.TotalPaymentItem
                && oldItem.javaClass == newItem.javaClass
    }

    override fun createBinding(parent: ViewGroup): ItemConfirmationTotalPaymentBinding {
        return ItemConfirmationTotalPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationTotalPaymentBinding {
        return ItemConfirmationTotalPaymentBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.TotalPaymentItem,
        binding: ItemConfirmationTotalPaymentBinding,
        payloads: List<Any>
    ) {
        // amount_currency is filled with paidByCard and Currency.KZT.symbol in that order, so the
        // card amount is always labelled in tenge. The bonus line gets no currency formatting.
        binding.cardMoneyAmount.text = binding.root.context.getString(
            R.string.amount_currency,
            item.paidByCard,
            Currency.KZT.symbol
        )
        binding.bonusAmount.text = item.paidByBonus
    }
}
