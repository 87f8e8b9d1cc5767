/*
 * Renders a single "show more" row whose label shows a count, so an itemsCount of 5 displays
 * "(+5)". A click on the row only invokes a callback with no arguments. Row identity depends on
 * the count itself.
 */
package kz.calsavo.app.ui.main.payments.invoice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemInvoiceShowMoreBinding
import kz.calsavo.app.entity.payment.ShowMoreItem

class PaymentInvoiceShowMoreAdapterDelegate(
    private val onShowMoreClick: () -> Unit
) :
    ViewBindingLayoutItemDelegate<ItemInvoiceShowMoreBinding, ShowMoreItem>(R.layout.item_invoice_show_more) {
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemInvoiceShowMoreBinding, ShowMoreItem> =
        super.createViewHolder(parent).apply {
            // The listener is set once per holder and passes no item, so the callback cannot tell
            // which row or count was tapped.
            itemView.setSafeOnClickListener {
                onShowMoreClick()
            }
        }

    override fun createBinding(parent: ViewGroup) =
        ItemInvoiceShowMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View) = ItemInvoiceShowMoreBinding.bind(itemView)
    override fun bindBinding(
        position: Int,
        item: ShowMoreItem,
        binding: ItemInvoiceShowMoreBinding,
        payloads: List<Any>
    ) {
        binding.tvHiddenNumber.text = "(+${item.itemsCount})"
    }

    override fun isForViewType(model: Any) = model is ShowMoreItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content equality depends only on how ShowMoreItem defines equals.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Because identity is the count, a change such as 5 to 3 makes the diff treat the row as
        // removed and inserted rather than updated.
        return oldItem is ShowMoreItem && newItem is ShowMoreItem && oldItem.itemsCount == newItem.itemsCount
    }
}
