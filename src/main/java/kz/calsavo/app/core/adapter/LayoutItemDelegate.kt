package kz.calsavo.app.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * An [ItemDelegate] whose rows are inflated from [layoutId]. The bound item is kept in the
 * holder's holdItem.
 */
abstract class LayoutItemDelegate<I : Any>(
    @LayoutRes private val layoutId: Int
) : ItemDelegate<I, ExtensionViewHolder<I>>() {

    override fun createViewHolder(parent: ViewGroup): ExtensionViewHolder<I> =
        ExtensionViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun bindView(
        position: Int,
        item: I,
        holder: ExtensionViewHolder<I>,
        payloads: List<Any>
    ) {
        holder.holdItem = item
    }
}
