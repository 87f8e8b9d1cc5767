/*
 * Renders one row per service in the filtered payment history: name, total amount, payment count
 * and a circular logo. Taps on a row are reported to the supplied listener. The delegate base
 * class drives view creation and binding. For diffing, rows are matched by serviceId and compared
 * by equality for content.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.databinding.ItemPaymentFilteredHistoryBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem

class PaymentsFilteredHistoryAdapter(
    private val listener: (PaymentHistoryFilteredItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemPaymentFilteredHistoryBinding, PaymentHistoryFilteredItem>(
    R.layout.item_payment_filtered_history
) {

    /**
     * The click handler reads holdItem at tap time rather than capturing an item, so a recycled
     * holder reports whatever it currently shows. If holdItem is null the tap is ignored.
     */
    override fun createViewHolder(parent: ViewGroup):
            ViewBindingViewHolder<ItemPaymentFilteredHistoryBinding, PaymentHistoryFilteredItem> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let(listener)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemPaymentFilteredHistoryBinding {
        return ItemPaymentFilteredHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun getBinding(itemView: View): ItemPaymentFilteredHistoryBinding {
        return ItemPaymentFilteredHistoryBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is PaymentHistoryFilteredItem
    }

    override fun bindBinding(
        position: Int,
        item: PaymentHistoryFilteredItem,
        binding: ItemPaymentFilteredHistoryBinding,
        payloads: List<Any>
    ) {
        val theme = ThemeStorage.getThemeShortName()
        // Absolute logo links are used as is, relative ones are resolved against the themed base url
        val baseUrl = if (item.logo.contains("https")) item.logo else "${item.baseUrl}/$theme/${item.logo}"
        // A missing amount is shown as zero, and the currency is always KZT.
        val balance = Balance(item.amount ?: 0.0, "KZT")
        binding.name.text = item.name
        binding.tvAmount.text = balance.toString()
        binding.description.text = binding.root.context.getString(
            R.string.payments_count,
            item.count
        )
        if (!baseUrl.isBlank()) {
            baseUrl.let {
                Glide.with(binding.root.context)
                    .load(it)
                    .circleCrop()
                    .into(binding.icon)
            }
        }
    }

    /**
     * Identity is the serviceId alone, so a row whose amount or count changes is rebound in place
     * rather than removed and re-added.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is PaymentHistoryFilteredItem && newItem is PaymentHistoryFilteredItem
                && oldItem.serviceId == newItem.serviceId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
