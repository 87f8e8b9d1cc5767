/*
 * Binds the header row of the payment-history transactions category. It shows the category title
 * and shows the description view only when the category has no transactions. A nested composite
 * adapter of transaction rows is built from the same listener.
 */
package kz.calsavo.app.ui.main.home.adapter

import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemDetailsHeaderBinding
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsCategory

class PaymentHistoryCategoryAdapterDelegate(
    listener: MainProductTransactionsListener
) : LayoutItemDelegate<TransactionsCategory>(R.layout.item_details_header) {

    private val sublistAdapter: CompositeAdapter<Any> = CompositeAdapter(
        TransactionItemAdapterDelegate(listener)
    )

    private var isExpanded: Boolean = false

    override fun isForViewType(model: Any): Boolean {
        // Only categories typed PAYMENT_HISTORY are claimed, so other TransactionsCategory types
        // are left to other delegates.
        return model is TransactionsCategory && model.type == TransactionStatement.PAYMENT_HISTORY
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is the category type alone, so two payment-history categories count as the same
        // row and differ only by equality.
        return (oldItem as TransactionsCategory).type == (newItem as TransactionsCategory).type
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindView(
        position: Int,
        item: TransactionsCategory,
        holder: ExtensionViewHolder<TransactionsCategory>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemDetailsHeaderBinding.bind(holder.itemView)
        val isEmpty = item.items.isEmpty()
        with(binding) {
            description.isVisible = isEmpty
            // The title is resolved against the holder's context on each bind.
            accountRootText.text = item.title.getString(holder.itemView.context)
        }

    }
}
