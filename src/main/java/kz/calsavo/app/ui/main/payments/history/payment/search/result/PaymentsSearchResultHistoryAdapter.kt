/*
 * Shows payment records as rows in a delegate-based list: service name, amount with currency,
 * account, creation time and a round service logo. The view holder from the base delegate gets its
 * click handler once, at creation. On each click, the handler reads whatever item that holder
 * currently holds and passes it to the listener supplied by the owning screen. Because rows are
 * reused, bindBinding sets every view again on each bind, including the logo.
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
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemPaymentHistoryBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Payment
import kz.calsavo.app.entity.ServiceCategory

class PaymentsSearchResultHistoryAdapter(private val listener: (Payment) -> Unit) :
    ViewBindingLayoutItemDelegate<ItemPaymentHistoryBinding, Payment>
        (R.layout.item_payment_history) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemPaymentHistoryBinding, Payment> {
        return super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                // Before any item has been bound, holdItem is null and the click is ignored.
                holdItem?.let { listener(it) }
            }
        }
    }

    override fun bindBinding(
        position: Int,
        item: Payment,
        binding: ItemPaymentHistoryBinding,
        payloads: List<Any>
    ) {
        val imageUrl = item.service.logo
        val sum = Balance(item.amount, item.currency).toString()
        val date = DateUtils.format(item.createdAt, "dd.MM.yy HH:mm")
        with(binding) {
            name.text = item.service.name
            tvAmount.text = sum
            description.text = "${item.servicePersonAccount}, $date"
            // A blank or empty logo skips loading, and the icon view is cleared.
            if (imageUrl.isNotEmpty() && !imageUrl.isBlank()) {
                Glide.with(root.context)
                    .load(imageUrl)
                    .circleCrop()
                    .into(icon)
            } else {
                // A reused row may still have a logo request pending from an earlier item, so
                // clearing the view cancels that request before the icon is blanked.
                Glide.with(root.context).clear(icon)
                icon.setImageDrawable(null)
            }
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is Payment
    }

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryBinding {
        // The view is not attached here because the list attaches the returned view itself.
        return ItemPaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemPaymentHistoryBinding {
        return ItemPaymentHistoryBinding.bind(itemView)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ServiceCategory && newItem is ServiceCategory && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
