/*
 * Shows the header row of a transactions list: a title and a search button whose taps go to
 * onPeriodClicked. The click handler is attached once when the holder is created, and each bind
 * only rewrites the title.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransactionHeaderBinding
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsCategory

class TransactionCategoryAdapterDelegate(private val listener: MainProductTransactionsListener) :
    LayoutItemDelegate<TransactionsCategory>(
        R.layout.item_transaction_header
    ) {

    override fun isForViewType(model: Any): Boolean {
        // Only categories of type TRANSACTIONS are handled here; a TransactionsCategory of any
        // other type is not.
        return model is TransactionsCategory && model.type == TransactionStatement.TRANSACTIONS
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The category type is the row's identity; == then decides whether the row needs
        // rebinding.
        return (oldItem as TransactionsCategory).type == (newItem as TransactionsCategory).type
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<TransactionsCategory> {
        val holder = super.createViewHolder(parent)
        holder.itemView.findViewById<View>(R.id.buttonSearch).setSafeOnClickListener {
            listener.onPeriodClicked()
        }
        return holder
    }

    override fun bindView(
        position: Int,
        item: TransactionsCategory,
        holder: ExtensionViewHolder<TransactionsCategory>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemTransactionHeaderBinding.bind(holder.itemView)
        // The title is resolved with the row's own context each time the row is bound.
        binding.transactionTitle.text = item.title.getString(holder.itemView.context)
    }
}
