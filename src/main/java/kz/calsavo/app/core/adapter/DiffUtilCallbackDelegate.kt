/*
 * Combines the item delegates into one DiffUtil callback. Each check finds the first delegate that
 * accepts both the old and the new item and asks that delegate. When no single delegate accepts
 * both items, they count as different items with different contents, and no change payload is
 * produced.
 */
package kz.calsavo.app.core.adapter

import androidx.recyclerview.widget.DiffUtil

class DiffUtilCallbackDelegate<T : Any> constructor(
    vararg delegates: ItemDelegate<out T, *>
) : DiffUtil.ItemCallback<T>() {
    private val delegates: Array<out ItemDelegate<out T, *>> = delegates

    @Suppress("UNCHECKED_CAST")
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        delegates.firstOrNull { it.isForViewType(oldItem) && it.isForViewType(newItem) }?.let {
            (it as ItemDelegate<T, *>).areItemsTheSame(oldItem, newItem)
        } ?: false

    @Suppress("UNCHECKED_CAST")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        delegates.firstOrNull { it.isForViewType(oldItem) && it.isForViewType(newItem) }?.let {
            (it as ItemDelegate<T, *>).areContentsTheSame(oldItem, newItem)
        } ?: false

    /**
     * A null result gives DiffUtil no payload, so the adapter's payload bind receives an empty
     * payload list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getChangePayload(oldItem: T, newItem: T): Any? =
        delegates.firstOrNull { it.isForViewType(oldItem) && it.isForViewType(newItem) }?.let {
            (it as ItemDelegate<T, *>).getChangePayload(oldItem, newItem)
        }
}
