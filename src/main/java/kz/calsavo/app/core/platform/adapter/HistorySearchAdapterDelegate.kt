/*
 * Adapter delegate for the search row in the history list. It matches the ItemType.SEARCH marker
 * object and forwards taps on the row's search view to the supplied callback.
 */
package kz.calsavo.app.core.platform.adapter

import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemHistorySearchBinding

class HistorySearchAdapterDelegate(private val onSearchClicked: () -> Unit) : LayoutItemDelegate<Unit>(R.layout.item_history_search) {
    override fun isForViewType(model: Any): Boolean {
        return model == ItemType.SEARCH
    }

    /**
     * Only the binding from the most recent createViewHolder call is kept, because each call
     * overwrites it.
     */
    private lateinit var binding: ItemHistorySearchBinding

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<Unit> {
        val itemView = super.createViewHolder(parent)

        binding = ItemHistorySearchBinding.bind(itemView.itemView)

        binding.search.setSafeOnClickListener {
            onSearchClicked()
        }

        return itemView
    }

    /**
     * The row carries no data, so any two items count as the same item with the same contents.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
}
