package kz.calsavo.app.core.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * An [ItemDelegate] whose rows are made through a view binding of the layout [layoutRes]:
 * [createBinding] inflates a row, [getBinding] binds an existing row view, and [bindBinding] shows
 * an item in it.
 */
abstract class ViewBindingLayoutItemDelegate<VB : ViewBinding, I : Any>(
    @LayoutRes val layoutRes: Int
) : ItemDelegate<I, ViewBindingViewHolder<VB, I>>() {

    abstract fun createBinding(parent: ViewGroup): VB

    abstract fun getBinding(itemView: View): VB

    abstract fun bindBinding(position: Int, item: I, binding: VB, payloads: List<Any>)

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<VB, I> =
        ViewBindingViewHolder(createBinding(parent))

    override fun bindView(
        position: Int,
        item: I,
        holder: ViewBindingViewHolder<VB, I>,
        payloads: List<Any>
    ) {
        holder.holdItem = item
        bindBinding(position, item, holder.binding, payloads)
    }
}
