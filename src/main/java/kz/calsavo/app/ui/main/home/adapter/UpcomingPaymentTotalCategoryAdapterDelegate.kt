/*
 * Renders a category header with a total amount and a nested list of its account payments that can
 * be expanded or collapsed. Each category keeps its own expanded flag and its own nested adapter
 * in two maps, and bindView fills both lazily. toggle reads them back through the category stored
 * in the nested list's tag, so bindView must run for a category before its button is tapped.
 * Collapsing detaches the nested adapter rather than clearing its items.
 */
package kz.calsavo.app.ui.main.home.adapter

import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemPaymentTotalAmountBinding
import kz.calsavo.app.ui.products.productList.view.UpcomingPaymentTotalCategory

class UpcomingPaymentTotalCategoryAdapterDelegate :
    LayoutItemDelegate<UpcomingPaymentTotalCategory>(R.layout.item_payment_total_amount) {

    /**
     * Default expanded state; each category keeps its own state and sublist adapter in the maps
     * below.
     */
    private var isExpanded = true

    /**
     * Lookups rely on the category's equality, so a category that compares unequal to earlier ones
     * starts from the isExpanded default.
     */
    private val expandedStates = mutableMapOf<UpcomingPaymentTotalCategory, Boolean>()

    private val sublistAdapters = mutableMapOf<UpcomingPaymentTotalCategory, CompositeAdapter<Any>>()

    private val sublistAdapter = CompositeAdapter<Any>(
        UpcomingPaymentAccountItemAdapterDelegate(),
    )

    override fun isForViewType(model: Any): Boolean {
        return model is UpcomingPaymentTotalCategory
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as UpcomingPaymentTotalCategory).amount ==
                (newItem as UpcomingPaymentTotalCategory).amount
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindView(
        position: Int,
        item: UpcomingPaymentTotalCategory,
        holder: ExtensionViewHolder<UpcomingPaymentTotalCategory>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)

        val binding = ItemPaymentTotalAmountBinding.bind(holder.itemView)
        // Tags the nested list with the bound category so that toggle acts on whatever this
        // recycled view holds now.
        binding.subList.tag = item
        val isExpanded = expandedStates.getOrPut(item) { this.isExpanded }
        val sublistAdapter = sublistAdapters.getOrPut(item) {
            CompositeAdapter<Any>(UpcomingPaymentAccountItemAdapterDelegate())
        }
        binding.titleTotalAmount.text = item.title.getString(holder.itemView.context)
        binding.textTotalAmount.text =
            holder.itemView.context.getString(R.string.total_fmt, item.amount.formatWithoutSign())

        binding.expandCollapseButton.setSafeOnClickListener { toggle(binding) }
        binding.bottomLineHeader.isVisible = isExpanded

        binding.subList.adapter = sublistAdapter
        binding.subList.adapter = if (isExpanded) sublistAdapter else null

        // Items are submitted even when collapsed, so the adapter already holds them when toggle
        // reattaches it.
        sublistAdapter.submitList(item.items)
    }

    private fun toggle(binding: ItemPaymentTotalAmountBinding) {
        val item = binding.subList.tag as UpcomingPaymentTotalCategory
        // Flips the stored flag, falling back to the default; for example, the first tap on a new
        // category turns true into false, which collapses it.
        val isExpanded = !(expandedStates[item] ?: this.isExpanded)
        expandedStates[item] = isExpanded
        // getValue throws if bindView has not yet created an adapter for this category.
        val sublistAdapter = sublistAdapters.getValue(item)

        // The arrow rests at 0 degrees when expanded and at 180 degrees when collapsed.
        binding.expandCollapseButton.animate()
            .rotation(if (isExpanded) 0f else 180f)
            .start()

        binding.subList.adapter = if (isExpanded) sublistAdapter else null
        binding.bottomLineHeader.isVisible = isExpanded
    }
}
