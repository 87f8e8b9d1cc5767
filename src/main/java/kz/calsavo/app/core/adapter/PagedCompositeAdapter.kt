package kz.calsavo.app.core.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The [CompositeAdapter] for paged lists: delegates are tried in constructor order and the first
 * one that accepts an item shows it.
 */
class PagedCompositeAdapter<I : Any>(
    vararg delegates: ItemDelegate<out I, *>
) : PagedListAdapter<I, RecyclerView.ViewHolder>(DiffUtilCallbackDelegate(*delegates)) {

    @Suppress("UNCHECKED_CAST")
    private val delegatesList: List<ItemDelegate<I, RecyclerView.ViewHolder>> =
        delegates.map { it as ItemDelegate<I, RecyclerView.ViewHolder> }

    // The view type is the index of the first delegate that accepts the item.
    override fun getItemViewType(position: Int): Int {
        val item = requireItem(position)
        return delegatesList.indexOfFirst { it.isForViewType(item) }
            .takeIf { it != -1 }
            ?: throw IllegalArgumentException("ItemDelegate for viewType $item not found")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesList[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        delegatesList[getItemViewType(position)]
            .bindView(position, requireItem(position), holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val holderPosition = holder.bindingAdapterPosition
        if (holderPosition != RecyclerView.NO_POSITION && itemCount > holderPosition) {
            delegatesList[getItemViewType(holderPosition)].onViewRecycled(holder)
        }
    }

    // The paged lists are built without placeholders, so a loaded position always has an item.
    private fun requireItem(position: Int): I =
        getItem(position) ?: throw IllegalStateException("No item loaded at $position")
}
