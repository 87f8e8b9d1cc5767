/*
 * Shows each PreloadedService as a row with its name and reports taps to the listener passed in at
 * construction. createViewHolder adds one click handler per holder. The handler reads the holder's
 * holdItem when the row is tapped, rather than keeping the item from creation time. Rows count as
 * the same row when their ids match, and as unchanged only when the items are equal.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemSearchServiceBinding
import kz.calsavo.app.entity.PreloadedService

class PaymentsSearchServicesAdapter(
    private val listener: (PreloadedService) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemSearchServiceBinding, PreloadedService>(R.layout.item_search_service) {

    override fun isForViewType(model: Any): Boolean =
        model is PreloadedService

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemSearchServiceBinding, PreloadedService> {
        return super.createViewHolder(parent).also { viewHolder ->
            viewHolder.itemView.setSafeOnClickListener {
                // A tap on a holder with no item yet is ignored.
                val item = viewHolder.holdItem ?: return@setSafeOnClickListener
                listener(item)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemSearchServiceBinding =
        ItemSearchServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemSearchServiceBinding = ItemSearchServiceBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: PreloadedService,
        binding: ItemSearchServiceBinding,
        payloads: List<Any>,
    ) {
        binding.title.text = item.name
    }

    /**
     * Matching on id alone means a service whose name changes is treated as the same row with new
     * content, not as a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is PreloadedService && newItem is PreloadedService && oldItem.id == newItem.id

    /**
     * This relies on PreloadedService's equals, so the name set in bindBinding is redrawn only
     * when that comparison reports a difference.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

}
