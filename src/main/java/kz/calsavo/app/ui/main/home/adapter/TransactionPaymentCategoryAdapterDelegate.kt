/*
 * Renders the upcoming payments header, which holds a nested list. createViewHolder wires the
 * search button to the listener once per holder. bindView sets the title and submits the
 * category's items to a sublist adapter. That single adapter is created with the delegate and
 * shared by every row it binds.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemDetailsHeaderBinding
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsCategory

class TransactionPaymentCategoryAdapterDelegate(
    private val listener: MainProductTransactionsListener
) : LayoutItemDelegate<TransactionsCategory>(R.layout.item_details_header) {

    /**
     * Holds the total and card delegates for the nested items; because there is one instance, each
     * bind replaces the list it shows.
     */
    private val sublistAdapter =
        CompositeAdapter<Any>(
            UpcomingPaymentTotalCategoryAdapterDelegate(),
            UpcomingPaymentCardItemAdapterDelegate(),
        )

    /**
     * Only categories typed UPCOMING_PAYMENTS are claimed here; other TransactionsCategory types
     * are not.
     */
    override fun isForViewType(model: Any): Boolean =
        model is TransactionsCategory && model.type == TransactionStatement.UPCOMING_PAYMENTS

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * Two categories with the same type count as the same row even when their items differ;
     * changed items are then caught by equality in areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as TransactionsCategory).type == (newItem as TransactionsCategory).type

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<TransactionsCategory> {
        val viewHolder = super.createViewHolder(parent)

        // The click handler is attached when the holder is created rather than on each bind,
        // because it does not depend on the bound item.
        val searchButton: View = viewHolder.itemView.findViewById(R.id.buttonSearch)

        searchButton.setSafeOnClickListener {
            listener.onPeriodClicked()
        }

        return viewHolder
    }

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
        // Submitted after the adapter is attached, replacing whatever list an earlier bind gave
        // the shared adapter.
        sublistAdapter.submitList(item.items)
    }
}
