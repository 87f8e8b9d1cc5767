/*
 * Renders a full-width group header row in a RecyclerView list, with a title and an optional
 * action label. Tapping the label passes the bound item's action to the callback given to the
 * constructor. The view holder keeps the last bound item, so a click listener set once at creation
 * always reads the current data.
 */
package kz.calsavo.app.ui.main.service.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CustomSpanSizeProvider
import kz.calsavo.app.core.adapter.ItemDelegate
import kz.calsavo.app.core.extension.inflate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServiceGroupHeaderBinding
import kz.calsavo.app.ui.main.service.ServiceGroupHeaderItem

class ServicesGroupHeaderAdapterDelegate(
    private val onActionClickListener: (ServiceGroupHeaderItem.Action) -> Unit
) : ItemDelegate<ServiceGroupHeaderItem, ServicesGroupHeaderAdapterDelegate.ViewHolder>(),
    CustomSpanSizeProvider {

    override fun isForViewType(model: Any): Boolean {
        return model is ServiceGroupHeaderItem
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_service_group_header), onActionClickListener)
    }

    override fun bindView(
        position: Int,
        item: ServiceGroupHeaderItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Two headers count as the same row when their text matches, even if their actions differ;
     * areContentsTheSame then decides whether to rebind. If either side is not a header, the
     * result is false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem !is ServiceGroupHeaderItem || newItem !is ServiceGroupHeaderItem) return false
        return oldItem.text == newItem.text
    }

    /**
     * Returning the whole span count lets a header fill an entire grid row, for example 3 of 3
     * columns.
     */
    override fun getSpanSize(spanCount: Int): Int {
        return spanCount
    }

    class ViewHolder(
        view: View,
        private val onActionClickListener: (ServiceGroupHeaderItem.Action) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemServiceGroupHeaderBinding.bind(view)

        /**
         * This stays null until the first bind, and taps are ignored until then.
         */
        private var currentItem: ServiceGroupHeaderItem? = null

        /**
         * The listener is attached once per holder, not once per bind. A recycled holder therefore
         * reports the action of the item it currently shows.
         */
        init {
            binding.tvAction.setSafeOnClickListener {
                val item = currentItem ?: return@setSafeOnClickListener
                val action = item.action ?: return@setSafeOnClickListener
                onActionClickListener.invoke(action)
            }
        }

        fun bind(item: ServiceGroupHeaderItem) {
            this.currentItem = item

            binding.tvTitle.text = item.text.getString(itemView.context)

            // GONE also frees the label's space, and the text is then set to null.
            binding.tvAction.visibility = if (item.action != null) View.VISIBLE else View.GONE
            binding.tvAction.text = item.action?.title?.getString(itemView.context)
        }
    }

}
