/*
 * Renders the placeholder row for a transactions list. It accepts only TransactionsCategory items
 * whose type is EMPTY_TRANSACTIONS, inflates or rebinds the empty-state layout, and writes the
 * item's title into the description.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.LayoutProductTransactionsEmptyBinding
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsCategory

class EmptyTransactionsAdapterDelegate :
    ViewBindingLayoutItemDelegate<LayoutProductTransactionsEmptyBinding, TransactionsCategory>(R.layout.layout_product_transactions_empty) {

    override fun createBinding(parent: ViewGroup): LayoutProductTransactionsEmptyBinding =
        LayoutProductTransactionsEmptyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    override fun getBinding(itemView: View): LayoutProductTransactionsEmptyBinding =
        LayoutProductTransactionsEmptyBinding.bind(itemView)

    override fun isForViewType(model: Any): Boolean {
        // Other TransactionsCategory types fail this check and are left to other delegates.
        return (model is TransactionsCategory) && (model.type == TransactionStatement.EMPTY_TRANSACTIONS)
    }

    override fun bindBinding(
        position: Int,
        item: TransactionsCategory,
        binding: LayoutProductTransactionsEmptyBinding,
        payloads: List<Any>
    ) {
        // The title is resolved against the view's context at bind time, so it follows the current
        // resources.
        binding.description.text = item.title.getString(binding.root.context)
    }

    /**
     * Full equality, so a changed title counts as changed content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * The casts are safe only because the list compares items this delegate accepted. Identity is
     * the type alone, so a row whose title changes is treated as an update of the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransactionsCategory).type == (newItem as TransactionsCategory).type
}
