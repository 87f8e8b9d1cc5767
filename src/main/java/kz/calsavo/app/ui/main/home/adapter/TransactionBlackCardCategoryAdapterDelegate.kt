/*
 * Shows a card-category row as a tab strip plus a search button, passing taps to
 * MainProductTransactionsListener. The button's handler is attached once per view holder at
 * creation. The tab listener is replaced on every bind and kept in the TabLayout's tag, so a
 * recycled row never builds up a stack of listeners.
 */
package kz.calsavo.app.ui.main.home.adapter

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransactionTabsBinding
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.ui.main.home.model.TransactionsBlackCardCategory

class TransactionBlackCardCategoryAdapterDelegate(private val listener: MainProductTransactionsListener) :
    LayoutItemDelegate<TransactionsBlackCardCategory>(
        R.layout.item_transaction_tabs
    ) {



    override fun isForViewType(model: Any): Boolean {
        return model is TransactionsBlackCardCategory
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows count as the same item when their type matches; a change in cardType is then a
        // content change that == detects.
        return (oldItem as TransactionsBlackCardCategory).type == (newItem as TransactionsBlackCardCategory).type
    }

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<TransactionsBlackCardCategory> {
        val holder = super.createViewHolder(parent)
        // Attached here rather than in bindView, so each holder gets one click handler instead of
        // a new one per rebind.
        holder.itemView.findViewById<View>(R.id.buttonSearch).setSafeOnClickListener {
            listener.onPeriodClicked()
        }

        return holder
    }

    override fun bindView(
        position: Int,
        item: TransactionsBlackCardCategory,
        holder: ExtensionViewHolder<TransactionsBlackCardCategory>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        val binding = ItemTransactionTabsBinding.bind(holder.itemView)
        (binding.tabsTransaction.getTag(R.id.tabs_transaction) as? TabLayout.OnTabSelectedListener)?.let {
            binding.tabsTransaction.removeOnTabSelectedListener(it)
        }

        // Only DEBIT and CREDIT change the selection; any other card type keeps whichever tab was
        // already selected.
        when (item.cardType) {
            CardAccountType.DEBIT -> binding.tabsTransaction.getTabAt(0)?.select()
            CardAccountType.CREDIT -> binding.tabsTransaction.getTabAt(1)?.select()
            else -> {}
        }
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions follow the declaration order of CardAccountType
                tab?.let { listener.onSwitchTransactionType(CardAccountType.values()[it.position]) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        // Added only after the selection above, so that selection does not trigger
        // onSwitchTransactionType. The tag lets the next bind find and remove it.
        binding.tabsTransaction.addOnTabSelectedListener(tabListener)
        binding.tabsTransaction.setTag(R.id.tabs_transaction, tabListener)
    }

}
