/*
 * Renders a TransactionsCategory of type LOAN_REPAYMENT_APPLICATIONS as a header with a nested
 * list. bindView sets the title and hands the category's items to a sublist adapter built from
 * LoanRepaymentItemAdapterDelegate.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemDetailsHeaderBinding
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsCategory

/**
 * The loan's pending repayment applications, listed above its history.
 */
class LoanRepaymentCategoryAdapterDelegate :
    LayoutItemDelegate<TransactionsCategory>(R.layout.item_details_header) {

    /**
     * One adapter for this delegate instance; each bind attaches it again and replaces its list
     * with the bound category's items.
     */
    private val sublistAdapter = CompositeAdapter<Any>(LoanRepaymentItemAdapterDelegate())

    override fun isForViewType(model: Any): Boolean =
        model is TransactionsCategory && model.type == TransactionStatement.LOAN_REPAYMENT_APPLICATIONS

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Rows are matched by category type only, so a category whose items change is updated in place
     * rather than removed and inserted. The casts assume both items passed isForViewType.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransactionsCategory).type == (newItem as TransactionsCategory).type

    override fun bindView(
        position: Int,
        item: TransactionsCategory,
        holder: ExtensionViewHolder<TransactionsCategory>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemDetailsHeaderBinding.bind(holder.itemView)
        binding.subList.setAdapter(sublistAdapter)
        binding.accountRootText.text = item.title.getString(holder.itemView.context)
        sublistAdapter.submitList(item.items)
    }
}
