/*
 * Binds a plain String as a day-of-week heading by putting it into the title text; any String
 * model matches this delegate, whatever its contents.
 */
package kz.calsavo.app.ui.main.payments.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemPaymentHistoryDayOfWeekBinding

class PaymentHistoryDayOfWeekAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemPaymentHistoryDayOfWeekBinding, String>(
        R.layout.item_payment_history_day_of_week
    ) {

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryDayOfWeekBinding =
        ItemPaymentHistoryDayOfWeekBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getBinding(itemView: View): ItemPaymentHistoryDayOfWeekBinding =
        ItemPaymentHistoryDayOfWeekBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: String,
        binding: ItemPaymentHistoryDayOfWeekBinding,
        payloads: List<Any>,
    ) {
        binding.txtTitle.text = item
    }

    override fun isForViewType(model: Any): Boolean =
        model is String

    /**
     * Any two strings count as the same item, so a changed heading is reported through
     * areContentsTheSame as an in-place change rather than as a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is String && newItem is String

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem
}
