/*
 * Routes each list item to the first of the given delegates that accepts it, and uses that
 * delegate's index in the list as the view type. The same delegates also drive diffing through
 * DiffUtilCallbackDelegate, so submitted lists are compared by whichever delegate handles each
 * kind of item. Creating, binding and recycling each look the delegate up again from the view
 * type, so the order of the delegates decides which one is used when several accept the same item.
 */
package kz.calsavo.app.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CompositeAdapter<I : Any> constructor(
    vararg delegates: ItemDelegate<out I, *>
) : ListAdapter<I, RecyclerView.ViewHolder>(DiffUtilCallbackDelegate(*delegates)) {
    private val delegatesList: List<ItemDelegate<I, RecyclerView.ViewHolder>> =
        delegates.map { it as ItemDelegate<I, RecyclerView.ViewHolder> }

    /**
     * Returns null when no delegate accepts the item instead of throwing, and
     * CompositeSpanSizeLookup falls back to one span in that case.
     */
    fun getDelegate(position: Int): ItemDelegate<out I, *>? =
        delegatesList.firstOrNull { it.isForViewType(getItem(position)) }

    // The view type is the index of the first delegate that accepts the item.
    override fun getItemViewType(position: Int): Int =
        delegatesList.indexOfFirst { it.isForViewType(getItem(position)) }
            .takeIf { it != -1 }
            ?: throw IllegalArgumentException("ItemDelegate for viewType ${getItem(position)} not found")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesList[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegate = delegatesList[getItemViewType(position)]
        delegate.bindView(position, getItem(position), holder, emptyList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val delegate = delegatesList[getItemViewType(position)]
        delegate.bindView(position, getItem(position), holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val holderPosition = holder.bindingAdapterPosition
        // Skips holders that have lost their position or point past the end of the current list,
        // so getItem is never called out of range; with itemCount 3, a holder at position 3 is not
        // forwarded.
        if (holderPosition != RecyclerView.NO_POSITION && itemCount > holderPosition) {
            delegatesList[getItemViewType(holderPosition)].onViewRecycled(holder)
        }
    }
}
