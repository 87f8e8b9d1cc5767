/*
 * Shows one list row per ServiceView, with the item's name as the title and an image. The row is
 * built through ItemServiceBinding. Taps are reported back through the onViewClick callback given
 * to the constructor. The two diff callbacks tell rows apart by sid and compare their contents
 * with equals.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemServiceBinding
import kz.calsavo.app.entity.ServiceView

class ServiceViewAdapterDelegate(
    private val imageUrl: String,
    val onViewClick: (ServiceView) -> Unit
) : ViewBindingLayoutItemDelegate<ItemServiceBinding, ServiceView>(R.layout.item_service) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemServiceBinding, ServiceView> {
        return super.createViewHolder(parent).apply {
            // The holder's current item is read when the tap happens, not when the holder is
            // created, so a recycled holder reports the item it shows now. Taps on a holder with
            // no item bound are ignored.
            itemView.setSafeOnClickListener {
                val item = holdItem
                if (item != null) {
                    onViewClick(item)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemServiceBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ItemServiceBinding.inflate(inflater, parent, false)
    }

    override fun getBinding(itemView: View): ItemServiceBinding {
        return ItemServiceBinding.bind(itemView)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ServiceView
    }

    override fun bindBinding(
        position: Int,
        item: ServiceView,
        binding: ItemServiceBinding,
        payloads: List<Any>
    ) {
        binding.title.text = item.name
        // Every row loads the same imageUrl from the constructor; no per-item image is used.
        binding.image.load(imageUrl)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two rows count as the same item only when both are ServiceView and their sid values
        // match; any other model type gives false.
        return oldItem is ServiceView && newItem is ServiceView && oldItem.sid == newItem.sid
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Content equality relies on ServiceView's own equals.
        return oldItem == newItem
    }
}
