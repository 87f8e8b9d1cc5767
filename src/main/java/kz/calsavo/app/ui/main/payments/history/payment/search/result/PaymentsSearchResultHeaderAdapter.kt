/*
 * Binds the header that shows the searched date range above the payment search results. Both dates
 * are formatted with the same day, short month and two-digit year pattern and joined with a dash.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPaymentsSearchHeaderBinding
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistorySearchResultHeaderItem

class PaymentsSearchResultHeaderAdapter :
    ViewBindingLayoutItemDelegate<ItemPaymentsSearchHeaderBinding, PaymentHistorySearchResultHeaderItem>(
        R.layout.item_payments_search_header
    ) {

    override fun createBinding(parent: ViewGroup): ItemPaymentsSearchHeaderBinding {
        return ItemPaymentsSearchHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getBinding(itemView: View): ItemPaymentsSearchHeaderBinding {
        return ItemPaymentsSearchHeaderBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: PaymentHistorySearchResultHeaderItem,
        binding: ItemPaymentsSearchHeaderBinding,
        payloads: List<Any>
    ) {
        val dateFrom = DateUtils.format(item.fromDate, "dd MMM yy")
        val dateTo = DateUtils.format(item.toDate, "dd MMM yy")
        // Every "." in the joined text is removed, so a dot the formatter puts into either date,
        // for example after an abbreviated month, does not appear. The " - " separator contains
        // none, so it is unaffected.
        binding.dateText.text = "$dateFrom - $dateTo".replace(".", "")
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PaymentHistorySearchResultHeaderItem
    }

    /**
     * Identity uses full equality, so a header with a different date range counts as a new item
     * and is replaced rather than rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is PaymentHistorySearchResultHeaderItem
                && newItem is PaymentHistorySearchResultHeaderItem
                && newItem == oldItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
