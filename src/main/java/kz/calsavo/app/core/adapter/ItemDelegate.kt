package kz.calsavo.app.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one kind of item in a [CompositeAdapter] or [PagedCompositeAdapter]: it says which items
 * it takes, creates their view holders, binds them and compares items for DiffUtil.
 */
abstract class ItemDelegate<I, VH : RecyclerView.ViewHolder> {

    abstract fun isForViewType(model: Any): Boolean

    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * [payloads] is empty for a full bind, otherwise it holds what [getChangePayload] returned.
     */
    abstract fun bindView(position: Int, item: I, holder: VH, payloads: List<Any>)

    abstract fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean

    /**
     * Null means a full rebind of a changed item.
     */
    open fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    open fun onViewRecycled(holder: VH) = Unit
}
